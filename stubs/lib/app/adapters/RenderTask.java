// Stand-in for the screen-recording SDK's rendering task (internal to the SDK, not on Maven
// Central): the rendering it runs, named by id.
package app.adapters;

public final class RenderTask {
    /** A rendering of the recorded screen. */
    public static final class Rendering {
        public final String id;

        public Rendering(String id) {
            this.id = id;
        }
    }

    public final Rendering rendering;

    public RenderTask(Rendering rendering) {
        this.rendering = rendering;
    }
}
