// Stand-in for the media player's codec scoring function: scores one decoder.
package codec;

public interface Constants {
    int score(Object codecInfo);
}
