// Stand-in for an injection provider: gives its instance.
package supply;

public interface InstanceProvider {
    Object get();
}
