package app.ads;

/** A native ad being rendered: the provider of its view, and the call that renders its video. */
public interface RenderTask {
    ViewProvider getViewProvider();

    void renderVideo();
}
