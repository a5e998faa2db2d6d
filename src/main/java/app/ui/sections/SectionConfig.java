package app.ui.sections;

/**
 * The layouts of one section: its rows, and the optional header and empty-state rows.
 */
public final class SectionConfig {
    public final int itemLayout;
    public final Integer headerLayout;
    public final Integer emptyLayout;

    private SectionConfig(Builder builder) {
        this.itemLayout = builder.itemLayout;
        this.headerLayout = builder.headerLayout;
        this.emptyLayout = builder.emptyLayout;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int itemLayout;
        private Integer headerLayout;
        private Integer emptyLayout;

        public Builder itemLayout(int layout) {
            this.itemLayout = layout;
            return this;
        }

        public Builder headerLayout(int layout) {
            this.headerLayout = layout;
            return this;
        }

        public Builder emptyLayout(int layout) {
            this.emptyLayout = layout;
            return this;
        }

        public SectionConfig build() {
            return new SectionConfig(this);
        }
    }
}
