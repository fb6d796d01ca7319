package app.render;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

/** Applies a RenderEffect to a RenderNode. */
public final class RenderEffects {

    public static boolean apply(RenderNode node, RenderEffect effect) {
        return node.setRenderEffect(effect);
    }

}
