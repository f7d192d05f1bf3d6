// Stand-in for the media library's decoder (used only as a type here).
package decoding;

public class CodecDecoder {
}
