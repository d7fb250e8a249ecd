/*
 * Applies up to three edits in order to a source bitmap on the running thread: a GPU filter from
 * frameRes, then a CPU filter from filterRes, then a border from borderRes. Each stage reads
 * state.result and replaces it, recycling the intermediate it replaces but never the source. The
 * outcome is passed to the callback through the state's handler. If an exception escapes, the
 * source is passed instead. A null source skips every stage, and the callback then gets null.
 */
package app.gallery2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import lib.image.bitmap.util.BitmapUtils;

import app.filter.icon.CpuFilterIcon;
import app.filter.icon.GpuFilterIcon;
import app.border.render.BorderRenderer;
import app.border.render.FramedBitmap;

import lib.core.app.AppHolder;

import org.nordavia.lib.filter.cpu.CPUFilterType;

import photo.editor.cutout.pic.show.border.CSTBorderRes;

/**
 * 加滤镜、边框
 */
public class FilterBorderRunnable implements Runnable {
    public final FilterTaskState state;

    public FilterBorderRunnable(FilterTaskState state){
        this.state = state;
    }

    @Override
    public void run() {
        try {
            // The result starts as the source, so any skipped stage passes the bitmap through
            // unchanged.
            state.result = state.source;
            if (state.source != null) {
                if(state.frameRes != null)
                section1: {
                    GpuFilterIcon gpuFilterIcon = (GpuFilterIcon) state.frameRes;
                    state.result = BitmapUtils.applyFilter(state.context, state.source, gpuFilterIcon.getFilterType());
                }
                if(state.filterRes != null)
                section2: {
                    CpuFilterIcon cpuFilterIcon = (CpuFilterIcon) state.filterRes;
                    Context context = state.context;
                    Bitmap filtered = state.result;
                    CPUFilterType filterType = cpuFilterIcon.filterType;
                    // A CPU filter failure is swallowed, so filtered keeps its input and this
                    // stage changes nothing.
                    if (filtered != null && !filtered.isRecycled()) {
                        try {
                            filtered = AppHolder.applyCpuFilter(context, filtered, filterType);
                        } catch (Throwable e) {}
                    }
                    // The GPU output is recycled only if it is neither the source nor the bitmap
                    // just returned. For example, when the CPU filter hands back its own input,
                    // that same object is kept.
                    if (state.result != state.source && state.result != filtered) {
                        state.result.recycle();
                    }
                    state.result = filtered;
                }
                if(state.borderRes != null){
                    CSTBorderRes border = (CSTBorderRes) state.borderRes;
                    // A border named b00 leaves the result untouched.
                    if (!"b00".equals(border.getName())) {
                        FramedBitmap framed = BorderRenderer.createBorderResult(state.context, state.source.getWidth(), state.source.getHeight(), border);
                        int left = framed.left;
                        int right = framed.right;
                        int top = framed.top;
                        int bottom = framed.bottom;
                        // The content area is the source size shrunk by the frame's margins. For
                        // example, a 1000x800 source with 50 on every side gives the rect (50, 50,
                        // 950, 750).
                        Rect drawRect = new Rect(left, top, state.source.getWidth() - right, state.source.getHeight() - bottom);
                        Bitmap frameBitmap = framed.bitmap;
                        // The frame is stretched to exactly the source size so that drawRect,
                        // which is computed against that size, lines up with it.
                        Bitmap result = Bitmap.createScaledBitmap(frameBitmap, state.source.getWidth(), state.source.getHeight(), false);
                        frameBitmap.recycle();
                        Canvas canvas = new Canvas(result);
                        // A null source rect draws the whole current result, scaled into drawRect.
                        canvas.drawBitmap(state.result, null, drawRect, state.paint);
                        if (state.result != state.source) {
                            state.result.recycle();
                        }
                        state.result = result;
                    }
                }
            }
            // Success is delivered through the handler. The catch below frees the intermediate
            // result and delivers the unfiltered source through the handler too.
            state.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state.callback != null) {
                        state.callback.onFilterResult(state.result);
                    }
                }
            });
        } catch (Exception e) {
            // On failure, only an intermediate that is not the source is freed, and the untouched
            // source is delivered.
            if (state.result != null && state.result != state.source) {
                state.result.recycle();
            }
            state.handler.post(() -> {
                if (state.callback != null) {
                    state.callback.onFilterResult(state.source);
                }
            });
        }
    }
}
