// Stand-in for com.jph.takephoto.model.CropOptions (not served by any registry): crop output size and
// whether the own cropper is used, made by its Builder.
package com.jph.takephoto.model;

public class CropOptions {

    private final int outputX;
    private final int outputY;
    private final boolean withOwnCrop;

    private CropOptions(Builder builder) {
        outputX = builder.outputX;
        outputY = builder.outputY;
        withOwnCrop = builder.withOwnCrop;
    }

    public static class Builder {
        private int outputX;
        private int outputY;
        private boolean withOwnCrop;

        public Builder setOutputX(int outputX) {
            this.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            this.outputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            this.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return new CropOptions(this);
        }
    }
}
