// Stand-in for the media library's Format (used only as a type here).
package codec;

public class MediaSpec {
}
