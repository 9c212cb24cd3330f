package farming.patch;

/**
 * Provides the {@link CropItem} of this source.
 */
public interface PatchSource {
    CropItem getPatch();
}
