// Stand-in for TakePhoto 4.x (org.devio.takephoto), written for this project.
package org.devio.takephoto.compress;

public class CompressConfig {

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxPixel(int maxPixel) {
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
