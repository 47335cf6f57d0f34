/*
 * Carries one idiom of a question: its characters, the grid cells they fill, and two flags,
 * complete and hasSpace, each false until set. The lists are stored and returned as the very
 * references given. Code that edits a list it got from getGrids or getChars therefore changes this
 * bean too. GridsBean is one cell: built with just an id, its other fields start at false or null,
 * and resetBean turns it back into a reusable placeholder.
 */
package com.garrilix.common.bean.ccy;

import java.util.List;

/** One idiom of a question: its characters and the grid cells they sit in. */
public class IdiomCharsBean {
    private boolean complete;
    private boolean hasSpace;
    private List<GridsBean> grids;
    private List<String> chars;

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isHasSpace() {
        return hasSpace;
    }

    public void setHasSpace(boolean hasSpace) {
        this.hasSpace = hasSpace;
    }

    public List<GridsBean> getGrids() {
        return grids;
    }

    /**
     * Keeps the caller's list itself, not a copy, and a null list is stored as null. Nothing
     * checks that grids and chars have the same length.
     */
    public void setGrids(List<GridsBean> grids) {
        this.grids = grids;
    }

    public List<String> getChars() {
        return chars;
    }

    public void setChars(List<String> chars) {
        this.chars = chars;
    }

    public static class GridsBean {
        private int id;
        private boolean space;
        private String idiom;
        private String rightKey;
        private boolean complete;
        private boolean showAnim;
        private boolean select;
        private boolean disIdiom;

        /**
         * Only the id is set here. Every flag starts false and idiom and rightKey start null, the
         * same as after resetBean apart from the id.
         */
        public GridsBean(int id) {
            this.id = id;
        }

        /** Back to an empty placeholder cell (id -1), as before a question is laid on the grid. */
        public void resetBean() {
            // A field added to GridsBean must be cleared here too, or a reused cell keeps its
            // value from the earlier idiom.
            id = -1;
            space = false;
            idiom = null;
            rightKey = null;
            complete = false;
            showAnim = false;
            select = false;
            disIdiom = false;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isSpace() {
            return space;
        }

        public void setSpace(boolean space) {
            this.space = space;
        }

        public String getIdiom() {
            return idiom;
        }

        public void setIdiom(String idiom) {
            this.idiom = idiom;
        }

        public String getRightKey() {
            return rightKey;
        }

        public void setRightKey(String rightKey) {
            this.rightKey = rightKey;
        }

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public boolean isShowAnim() {
            return showAnim;
        }

        public void setShowAnim(boolean showAnim) {
            this.showAnim = showAnim;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isDisIdiom() {
            return disIdiom;
        }

        public void setDisIdiom(boolean disIdiom) {
            this.disIdiom = disIdiom;
        }

    }
}
