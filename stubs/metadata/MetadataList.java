// Stand-in for the media library's Metadata (used only as a type here).
package metadata;

public class MetadataList {
}
