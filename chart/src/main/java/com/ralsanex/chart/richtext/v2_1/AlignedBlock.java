/*
 * Wraps another text block and applies a fixed alignment to the shared BlockContext only while
 * that block is initialized or rendered. Width, height and ascent pass straight through.
 */
package com.ralsanex.chart.richtext.v2_1;

public class AlignedBlock implements TextBlock {

    public AlignedBlock(TextBlock block, int alignment) {
        block_ = block;
        alignment_ = alignment;
    }

    public int getAscent(BlockContext bc) {
        return block_.getAscent(bc);
    }

    public int getWidth(BlockContext bc) {
        return block_.getWidth(bc);
    }

    public int getHeight(BlockContext bc) {
        return block_.getHeight(bc);
    }

    public void init(BlockContext bc) {
        // Saving and restoring the alignment limits it to this subtree, so later siblings that
        // reuse the same context keep the outer alignment.
        int saveAlignment = bc.getAlignment();
        bc.setAlignment(alignment_);
        block_.init(bc);
        bc.setAlignment(saveAlignment);
    }

    public void render(BlockContext bc) {
        int saveAlignment = bc.getAlignment();
        bc.setAlignment(alignment_);
        block_.render(bc);
        bc.setAlignment(saveAlignment);
    }

    TextBlock block_;
    int alignment_;
}
