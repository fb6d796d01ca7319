// Stand-in for the Moloco SDK's custom user event builder service, under the renamed name the fragments import: the
// tracking event shapes (a button with its position and size in dp).
package events;

public interface CustomUserEventBuilderService {
    interface TrackingEventKinds {
        final class TrackingUrl {
            public interface ButtonType {
            }

            public final ButtonType buttonType;
            public final ClickEvent position;
            public final DpSize size;

            public TrackingUrl(ButtonType buttonType, ClickEvent position, DpSize size) {
                this.buttonType = buttonType;
                this.position = position;
                this.size = size;
            }

            public DpSize getSize() {
                return size;
            }
        }

        final class ClickEvent {
            public final float x;
            public final float y;

            public ClickEvent(float x, float y) {
                this.x = x;
                this.y = y;
            }
        }

        final class DpSize {
            private final float width;
            private final float height;

            public DpSize(float width, float height) {
                this.width = width;
                this.height = height;
            }

            public float getWidth() {
                return width;
            }

            public float getHeight() {
                return height;
            }
        }
    }
}
