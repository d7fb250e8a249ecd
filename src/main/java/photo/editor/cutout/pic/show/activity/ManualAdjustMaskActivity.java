/*
 * Lets the user correct a cutout mask by painting on it. onCreate finds the image Uri, wires the
 * tool, undo/redo, reset, clear, next and close buttons to the SplashContainerView and its
 * SplashView, then decodes the image at a memory-dependent size for MaskLoader. onMaskLoaded puts
 * the mask into the container; in adjust mode, restoreEditState brings back strokes an earlier
 * visit left in the PendingTaskQueue singleton. The next button stores strokes and Uri there, then
 * returns RESULT_OK or opens PasteActivity. The dirty flag tells onDestroy whether the result
 * bitmap was handed on.
 */
package photo.editor.cutout.pic.show.activity;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;

import lib.image.bitmap.util.BitmapUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import lib.core.app.AppHolder;

import photo.editor.cutout.pic.show.LoadingDialog;
import photo.editor.cutout.pic.show.MaskDialog;
import photo.editor.cutout.pic.show.MaskLoader;
import photo.editor.cutout.pic.show.R;
import app.util.media.AppUtils;
import app.editor.animation.BoundedPath;
import app.editor.task.ExecutorHolder;
import app.callback.MaskAdjustViewListener;
import app.callback.MaskResultCallback;
import app.callback.SplashSeekBarListener;
import app.media.ExitDialog;
import app.media.PendingTaskQueue;

import photo.editor.cutout.pic.show.cutouteffect.cutout.CutoutPicRect;
import photo.editor.cutout.pic.show.cutouteffect.cutout.SplashContainerView;
import photo.editor.cutout.pic.show.cutouteffect.cutout.SplashView;
import photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes;
import photo.editor.cutout.pic.show.utils.TouchGoneImageView;

public class ManualAdjustMaskActivity extends AppCompatActivity {

    public SeekBar brushSeekBar;
    public SplashContainerView splashContainer;
    public ImageView fadeImage;
    public ImageView previewImage;
    /**
     * True when started with the "for_adjust_mask" extra. It hides the hint, lets the Uri come
     * from PendingTaskQueue, restores saved strokes and makes next return a result instead of
     * opening PasteActivity.
     */
    public boolean adjustMode;
    public Uri imageUri;
    /**
     * Stays true unless the next button has handed the result bitmap on; onDestroy recycles the
     * result bitmap only while it is true.
     */
    public boolean dirty = true;
    /**
     * Replaced by the display width in onCreate before any use; it sets the container's height and
     * is passed to loadImage.
     */
    public int screenWidth = 1680;
    public View undoButton;
    public View redoButton;
    public View hintView;
    public View maskOverlay;
    public View touchBlocker;
    public View moveButton;
    public View eraseButton;
    public View clearButton;
    public View addButton;
    public View resetButton;
    public View resultButton;
    public boolean moveMode = false;
    /**
     * Tool button currently selected; each tool handler sets it after resetToolSelection has
     * cleared the others.
     */
    public View selectedButton = null;
    public CutEffectRes effectRes;
    /**
     * Gesture hint image, looked up on first use in showGestureHint; confirmExit sets it back to
     * null after hiding it.
     */
    public TouchGoneImageView gestureHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mask_adjust);
        // Without an intent, the layout is shown but nothing is wired or loaded.
        if (getIntent() == null) {
            return;
        }
        Intent intent = getIntent();
        adjustMode = intent.getBooleanExtra("for_adjust_mask", false);
        intent.getBooleanExtra("add_mode", true);
        fadeImage = findViewById(R.id.mask_fade_image);
        previewImage = findViewById(R.id.mask_preview_image);
        hintView = findViewById(R.id.mask_hint);
        if (adjustMode) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.VISIBLE);
        }

        intent.getBooleanExtra("cameraUri", false);


        // The image Uri is taken from the intent data, then from the "uri" extra, then, only in
        // adjust mode, from the output Uri saved by an earlier visit. If all of these are null,
        // the screen closes with a toast.
        imageUri = intent.getData();
        effectRes = (CutEffectRes) intent.getSerializableExtra("effect_res");
        if (imageUri == null) {
            imageUri = (Uri) intent.getParcelableExtra("uri");
        }

        if (imageUri == null && adjustMode) {
            imageUri = PendingTaskQueue.getInstance().outputUri;
        }
        if (imageUri == null) {
            Toast.makeText(this, "data wrong", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        splashContainer = findViewById(R.id.mask_splash_container);
        redoButton = findViewById(R.id.mask_redo);
        undoButton = findViewById(R.id.mask_undo);

        // Undo moves the newest stroke onto undoneStrokes (the redo stack) and drops the newest
        // recent stroke. The enabled flags make each listener fire only when its enabled state
        // actually changes.
        undoButton.setOnClickListener(view -> {
            SplashContainerView container = splashContainer;
            if (container != null) {
                SplashView splashView = container.splashView;
                if (splashView != null && splashView.strokes.size() > 0) {
                    splashView.undoneStrokes.add(splashView.strokes.remove(splashView.strokes.size() - 1));
                    if (splashView.recentStrokes.size() > 0) {
                        splashView.recentStrokes.remove(splashView.recentStrokes.size() - 1);
                    }

                    splashView.pendingErase = true;
                    splashView.actionMode = 2;
                    splashView.currentPath.reset();
                    if (!splashView.redoEnabled) {
                        splashView.redoEnabled = true;
                        SplashView.ControlStateListener listener = splashView.controlStateListener;
                        if (listener != null) {
                            listener.onRedoStateChanged(true);
                        }
                    }

                    // When the last stroke is undone, undo is disabled. For example, with one
                    // stroke, a single tap empties strokes, enables redo and disables undo.
                    if (splashView.strokes.size() == 0) {
                        splashView.undoEnabled = false;
                        SplashView.ControlStateListener listener = splashView.controlStateListener;
                        if (listener != null) {
                            listener.onUndoStateChanged(false);
                        }
                    }

                    splashView.hasDrawn = true;
                    splashView.invalidate();
                }
            }
        });


        // Redo moves the newest undone stroke back onto strokes and also appends it to
        // recentStrokes. It drops the oldest recent stroke once that list reaches
        // maxRecentStrokes: with a limit of 10, adding the tenth entry makes the size 10, so the
        // first is removed, leaving 9.
        redoButton.setOnClickListener(view -> {
            SplashContainerView container = splashContainer;
            if (container != null) {
                SplashView splashView = container.splashView;
                if (splashView != null && splashView.undoneStrokes.size() > 0) {
                    splashView.strokes.add(splashView.undoneStrokes.remove(splashView.undoneStrokes.size() - 1));
                    splashView.recentStrokes.add(splashView.strokes.get(splashView.strokes.size() - 1));
                    if (splashView.recentStrokes.size() >= splashView.maxRecentStrokes) {
                        splashView.recentStrokes.remove(0);
                    }

                    splashView.actionMode = 1;
                    if (splashView.undoneStrokes.size() == 0) {
                        splashView.redoEnabled = false;
                        SplashView.ControlStateListener listener = splashView.controlStateListener;
                        if (listener != null) {
                            listener.onRedoStateChanged(false);
                        }
                    }

                    if (!splashView.undoEnabled) {
                        splashView.undoEnabled = true;
                        SplashView.ControlStateListener listener = splashView.controlStateListener;
                        if (listener != null) {
                            listener.onUndoStateChanged(true);
                        }
                    }

                    splashView.hasDrawn = true;
                    splashView.invalidate();
                }
            }
        });


        splashContainer.setMoveMode(false);
        // Width and height are both set to the display width, so the drawing area is square; on a
        // 1080 px wide screen it is 1080 × 1080.
        ViewGroup.LayoutParams params = splashContainer.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = screenWidth;
        splashContainer.setPaintBrushStyle(4);

        splashContainer.setControlStateListener(new MaskAdjustViewListener(this));

        moveButton = findViewById(R.id.mask_move);
        resetButton = findViewById(R.id.mask_reset);
        addButton = findViewById(R.id.mask_add);
        eraseButton = findViewById(R.id.mask_erase);
        clearButton = findViewById(R.id.mask_clear);
        resultButton = findViewById(R.id.mask_result);

        // Add is the starting tool. This call must come after the tool button fields are found,
        // because resetToolSelection touches the move, add, erase and result buttons.
        selectAddTool();

        // Each tool handler does nothing if its button is already selected. Otherwise it clears
        // the previous tool through resetToolSelection before switching the container's mode.
        resultButton.setOnClickListener(view -> {
            if (!resultButton.isSelected()) {
                SplashContainerView container = splashContainer;
                if (container != null) {
                    container.setShowResultMode(true);
                }

                resetToolSelection();
                resultButton.setSelected(true);
                selectedButton = resultButton;
            }
        });

        addButton.setOnClickListener(view -> selectAddTool());

        eraseButton.setOnClickListener(view -> {
            if (!eraseButton.isSelected()) {
                resetToolSelection();
                SplashContainerView container = splashContainer;
                if (container != null) {
                    container.setAddMode(false);
                    splashContainer.showPointer();
                }

                eraseButton.setSelected(true);
                selectedButton = eraseButton;
            }
        });

        moveButton.setOnClickListener(view -> {
            if (!moveButton.isSelected()) {
                resetToolSelection();
                SplashContainerView container = splashContainer;
                if (container != null) {
                    moveMode = true;
                    container.setMoveMode(true);
                }

                moveButton.setSelected(true);
                selectedButton = moveButton;
            }
        });

        // Reset only restores the view's pan and zoom to their starting values and keeps the
        // strokes. The listener hears of it only when the reset state was enabled.
        resetButton.setOnClickListener(view -> {
            SplashContainerView container = splashContainer;
            if (container != null) {
                SplashView splashView = container.splashView;
                if (splashView != null) {
                    float[] translation = splashView.translation;
                    float[] startTranslation = splashView.startTranslation;
                    translation[0] = startTranslation[0];
                    translation[1] = startTranslation[1];
                    splashView.scaleDelta = 0.0F;
                    splashView.scale = splashView.defaultScale;
                    splashView.applyMatrix();
                    splashView.invalidate();
                    if (splashView.resetEnabled) {
                        splashView.resetEnabled = false;
                        SplashView.ControlStateListener listener = splashView.controlStateListener;
                        if (listener != null) {
                            listener.onResetStateChanged(false);
                        }
                    }
                }
            }
        });


        // Clear drops every stroke list and the stroke in progress and restores pan and zoom. It
        // repaints the overlay on resultCanvas only when the source bitmap is still alive. Each of
        // the four enabled flags is lowered, and its listener is told only if the flag was set.
        clearButton.setOnClickListener(view -> {
            SplashContainerView container = splashContainer;
            if (container != null) {
                SplashView splashView = container.splashView;
                if (splashView != null) {
                    splashView.strokes.clear();
                    splashView.undoneStrokes.clear();
                    splashView.recentStrokes.clear();
                    splashView.currentStroke = null;
                    float[] translation = splashView.translation;
                    float[] startTranslation = splashView.startTranslation;
                    translation[0] = startTranslation[0];
                    translation[1] = startTranslation[1];
                    splashView.scaleDelta = 0.0F;
                    splashView.scale = splashView.defaultScale;

                    if (splashView.sourceBitmap != null && !splashView.sourceBitmap.isRecycled()) {
                        splashView.drawOverlay(splashView.resultCanvas);
                    }


                    splashView.applyMatrix();
                    splashView.invalidate();
                    if (splashView.undoEnabled) {
                        splashView.undoEnabled = false;
                        SplashView.ControlStateListener listener = splashView.controlStateListener;
                        if (listener != null) {
                            listener.onUndoStateChanged(false);
                        }
                    }

                    if (splashView.redoEnabled) {
                        splashView.redoEnabled = false;
                        SplashView.ControlStateListener listener = splashView.controlStateListener;
                        if (listener != null) {
                            listener.onRedoStateChanged(false);
                        }
                    }

                    if (splashView.saveEnabled) {
                        splashView.saveEnabled = false;
                        SplashView.ControlStateListener listener = splashView.controlStateListener;
                        if (listener != null) {
                            listener.onSaveStateChanged(false);
                        }
                    }

                    if (splashView.resetEnabled) {
                        splashView.resetEnabled = false;
                        SplashView.ControlStateListener listener = splashView.controlStateListener;
                        if (listener != null) {
                            listener.onResetStateChanged(false);
                        }
                    }

                    splashView.hasDrawn = !splashView.hasDrawn;
                }
            }
        });

        clearButton.setEnabled(false);
        resetButton.setEnabled(false);
        findViewById(R.id.mask_next).setOnClickListener(view -> {
            // Ignored while the activity is finishing or destroyed, so a late tap cannot start
            // another screen.
            if (!isFinishing() && !isDestroyed()) {
                if (adjustMode) {
                    AppUtils.logEvent(this, "Adjust", "Adjust", "again_adjust_next");
                } else {
                    AppUtils.logEvent(this, "Adjust", "Adjust", "normal_next");
                }
                SplashContainerView container = splashContainer;
                if (container != null) {
                    SplashView splashView = container.splashView;
                    if (splashView != null) {
                        // These are the view's own list and path objects, not copies;
                        // restoreEditState adds their contents into the view on the next adjust
                        // visit.
                        PendingTaskQueue.getInstance().strokes = splashView.strokes;
                        PendingTaskQueue.getInstance().recentStrokes = splashView.recentStrokes;
                        PendingTaskQueue.getInstance().undoneStrokes = splashView.undoneStrokes;
                        PendingTaskQueue.getInstance().currentStroke = splashView.currentStroke;
                        PendingTaskQueue.getInstance().currentPath = splashView.currentPath;
                    }

                    PendingTaskQueue.getInstance().outputUri = imageUri;
                    // The result bitmap is parked in AppHolder.cachedBitmap for the next screen,
                    // and dirty is cleared so that onDestroy does not recycle it.
                    Bitmap resultBitmap = splashContainer.getForeResultBitmap();
                    dirty = false;
                    if (resultBitmap != null && !resultBitmap.isRecycled()) {
                        AppHolder.cachedBitmap = resultBitmap;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(AppHolder.getCacheDir(this));
                        stringBuilder.append("/");
                        stringBuilder.append(AppHolder.getFileNameFromPath(imageUri.getPath()));
                        // The person rectangle is read from a text file in the cache directory
                        // named after the image file. Lines are joined without separators, and any
                        // read failure leaves rectText null.
                        String rectPath = stringBuilder.toString();

                        String rectText = null;
                        try (FileInputStream in = new FileInputStream(rectPath)) {
                            InputStreamReader reader = new InputStreamReader(in);
                            StringBuilder builder = new StringBuilder();
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            String line;

                            while ((line = bufferedReader.readLine()) != null) {
                                builder.append(line);
                            }

                            bufferedReader.close();
                            reader.close();
                            rectText = builder.toString();
                        } catch (Throwable ignore) {
                        }


                        // In adjust mode the caller only gets RESULT_OK. A first pass instead
                        // opens PasteActivity with the effect resource and the parsed rectangle,
                        // which is null if parsing failed.
                        if (adjustMode) {
                            setResult(RESULT_OK);
                        } else {
                            Intent resultIntent = new Intent(this, PasteActivity.class);
                            resultIntent.putExtra("effect_res", effectRes);
                            CutoutPicRect rect = null;
                            try {
                                rect = JSON.parseObject(rectText, CutoutPicRect.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            resultIntent.putExtra("person_rect", rect);
                            startActivity(resultIntent);
                        }

                        finish();
                    } else {
                        // Without a usable result bitmap the screen stays open and only a toast is
                        // shown.
                        Toast.makeText(this, "The original picture is missing, please edit it again", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });

        findViewById(R.id.mask_close).setOnClickListener(view -> {
            dirty = true;
            confirmExit();
        });

        splashContainer.setPaintBrushStyle(4);
        brushSeekBar = findViewById(R.id.mask_brush_size);
        // The listener is set before the progress, so it is called with the starting brush size of
        // 66.
        brushSeekBar.setOnSeekBarChangeListener(new SplashSeekBarListener(this));
        brushSeekBar.setProgress(66);
        if (splashContainer != null) {
            splashContainer.hidePointer();

        }

        touchBlocker = findViewById(R.id.mask_tool_panel);
        // The tool panel swallows clicks, and consumeTouch swallows all its touch events, so
        // touches on it never reach the drawing view behind it.
        touchBlocker.setOnClickListener(view -> {
        });

        touchBlocker.setOnTouchListener(ManualAdjustMaskActivity::consumeTouch);

        TextView maskMessage = findViewById(R.id.mask_message);
        ImageView maskProgress = findViewById(R.id.mask_progress);
        maskOverlay = findViewById(R.id.mask_overlay);
        maskOverlay.setVisibility(View.GONE);
        // While visible, this clickable overlay absorbs taps; it starts hidden.
        maskOverlay.setOnClickListener(view -> {
        });

        ImageView maskIcon = findViewById(R.id.mask_icon);
        MaskDialog maskLoadingView = new MaskDialog(this);
        // The dialog is shown now and handed to the mask callback together with this activity.
        maskLoadingView.show();

        MaskLoader maskLoader = MaskLoader.create(this);
        Uri uri = imageUri;
        MaskLoader.Callback callback = new MaskResultCallback(this, maskLoadingView);
        Context loaderContext = maskLoader.context;
        String path = uri.getPath();
        String cacheDir = AppHolder.getCacheDir(loaderContext);
        // Mask cache file is named after the hash of the image path; a negative hash is written with "n" instead of "-"
        int hashCode = path.hashCode();
        String fileName = "Mask_" + hashCode;
        // For example, a hash of -12345 becomes "Mask_n12345", while 12345 stays "Mask_12345".
        if (hashCode < 0) {
            String hashText = "" + hashCode;
            fileName = "Mask_n" + hashText.substring(1);
        }
        String maskPath = cacheDir + fileName + ".data";
        Log.e("Tag", maskPath);
        maskLoader.maskFile = new File(maskPath);
        Context context = maskLoader.context;
        // Decode size grows with the available heap, capped at 1400
        int maxSize = 800;
        try {
            int memoryClass = ((ActivityManager) context.getSystemService("activity")).getMemoryClass();
            // Only heaps above 48 MB raise the limit. memoryClass 128 gives sqrt(1,600,000) ≈
            // 1264; 256 gives about 1788, which is capped at 1400. A failure keeps 800.
            if (memoryClass > 48) {
                double sqrt = Math.sqrt(memoryClass * 0.05F / 4.0F * 1E06F);
                maxSize = (int) (sqrt > 1400.0 ? 1400.0 : sqrt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The decoded bitmap goes to processBitmap along with the mask path, the Uri and the
        // callback built from this activity and the loading dialog.
        BitmapUtils.loadBitmap(context, uri, maxSize, bitmap -> maskLoader.processBitmap(callback, maskPath, uri, bitmap));

        // setOnClickListener replaces the listener set earlier, so from here on a close tap calls
        // only confirmExit.
        findViewById(R.id.mask_close).setOnClickListener(view -> confirmExit());

        if (adjustMode) {
            AppUtils.logEvent(this, "Adjust", "Adjust", "again_adjust_show");
        } else {
            AppUtils.logEvent(this, "Adjust", "Adjust", "normal_show");
        }

    }

    /**
     * Switches to the add brush. It does nothing when add is already selected; otherwise it clears
     * the other tools, puts the container in add mode with its pointer shown and marks the add
     * button.
     */
    public final void selectAddTool() {
        if (addButton.isSelected()) {
            return;
        }

        resetToolSelection();


        SplashContainerView container = splashContainer;
        if (container != null) {
            container.setAddMode(true);
            splashContainer.showPointer();
        }

        addButton.setSelected(true);
        selectedButton = addButton;
    }

    /**
     * Rebuilds the previous adjust session from PendingTaskQueue. The undo and redo buttons are
     * marked selected when their saved lists have entries. Two posts on the container then run 100
     * ms and 200 ms later: the first chooses the add tool, the second copies the saved strokes
     * into the view.
     */
    public final void restoreEditState() {
        if (PendingTaskQueue.getInstance().strokes != null
                || PendingTaskQueue.getInstance().undoneStrokes != null
                || PendingTaskQueue.getInstance().recentStrokes != null) {
            if (PendingTaskQueue.getInstance().undoneStrokes.size() > 0) {
                if (redoButton != null) {
                    redoButton.setSelected(true);
                }
            }

            if (PendingTaskQueue.getInstance().strokes.size() > 0) {
                if (undoButton != null) {
                    undoButton.setSelected(true);
                }
            }
            if (splashContainer != null) {
                splashContainer.postDelayed(ManualAdjustMaskActivity.this::selectAddTool, 100);
                // Posting defers the copy until after onMaskLoaded has made its loadImage call,
                // and the 200 ms delay places it after the add tool selection.
                splashContainer.postDelayed(() -> {
                    SplashView splashView = splashContainer.splashView;
                    if (splashView != null) {
                        if (PendingTaskQueue.getInstance().strokes != null) {
                            splashView.strokes.addAll(PendingTaskQueue.getInstance().strokes);
                            splashView.pendingErase = true;
                        }

                        if (PendingTaskQueue.getInstance().recentStrokes != null) {
                            splashView.recentStrokes.addAll(PendingTaskQueue.getInstance().recentStrokes);
                        }

                        if (PendingTaskQueue.getInstance().undoneStrokes != null) {
                            splashView.undoneStrokes.addAll(PendingTaskQueue.getInstance().undoneStrokes);
                        }

                        if (PendingTaskQueue.getInstance().currentStroke != null) {
                            // The saved stroke in progress is copied into a new BoundedPath, so
                            // the view does not share the saved object. currentPath instead gets
                            // the saved path appended to its existing one.
                            splashView.currentStroke = new BoundedPath();
                            splashView.currentStroke.addPath(PendingTaskQueue.getInstance().currentStroke);
                        }

                        if (PendingTaskQueue.getInstance().currentPath != null) {
                            splashView.currentPath.addPath(PendingTaskQueue.getInstance().currentPath);
                        }

                        splashView.invalidate();
                    }
                }, 200L);
            }
        }
    }

    /**
     * A close or back press first only hides a visible gesture hint. Otherwise it asks through
     * ExitDialog, whose confirm action logs the back event and finishes.
     */
    public final void confirmExit() {
        if (gestureHint != null && gestureHint.getVisibility() == View.VISIBLE) {
            gestureHint.setVisibility(View.GONE);
            gestureHint = null;
            return;
        }

        new ExitDialog(this, () -> {
            if (adjustMode) {
                AppUtils.logEvent(this, "Adjust", "Adjust", "again_adjust_back");
            } else {
                AppUtils.logEvent(this, "Adjust", "Adjust", "normal_back");
            }
            finish();
        }).show();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the close button's click, so it does whatever the current mask_close
        // listener does.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        findViewById(R.id.mask_close).performClick();
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the view's bitmaps and canvases and drops the references. It then detaches the
        // control state listener, which was built around this activity.
        SplashContainerView container = splashContainer;
        if (container != null) {
            // The result bitmap is only released when it was not handed on to the next screen
            boolean recycleResult = dirty;
            BitmapUtils.recycleBitmap(container.splashView.sourceBitmap);
            BitmapUtils.recycleBitmap(container.splashView.overlayBitmap);
            SplashView splashView = container.splashView;
            if (splashView != null) {
                splashView.touchEnabled = false;
                splashView.sourceBitmap = null;
                splashView.overlayBitmap = null;
                splashView.currentStroke = null;
                splashView.resultCanvas = null;
                splashView.previewCanvas = null;
                if (recycleResult) {
                    splashView.recycleBitmap(splashView.resultBitmap);
                }
                splashView.resultBitmap = null;
                splashView.recycleBitmap(splashView.previewMaskBitmap);
                Bitmap brushBitmap = splashView.splashCircleBitmap;
                if (brushBitmap != null && !brushBitmap.isRecycled()) {
                    splashView.splashCircleBitmap.recycle();
                }
                splashView.splashCircleBitmap = null;
            }
            container.setControlStateListener(null);
            Bitmap cacheBitmap = container.previewBitmap;
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
            }
            container.previewBitmap = null;
        }

        super.onDestroy();
    }

    /**
     * Shows the gesture hint only while the "ShowPrompt_Gesture_1" flag is 0; the flag is
     * committed as 1 before showing. The image stays disabled for its first 1000 ms, then is
     * enabled if confirmExit has not cleared it.
     */
    public final void showGestureHint() {
        if (getSharedPreferences("SplashCfg", MODE_PRIVATE).getInt("ShowPrompt_Gesture_1", 0) == 0) {
            SharedPreferences.Editor edit = getSharedPreferences("SplashCfg", MODE_PRIVATE).edit();
            edit.putInt("ShowPrompt_Gesture_1", 1);
            edit.commit();

            if (gestureHint == null) {
                gestureHint = (TouchGoneImageView) findViewById(R.id.mask_gesture);
            }

            gestureHint.setEnabled(false);
            gestureHint.setImageResource(R.drawable.mask_gesture_hint);
            gestureHint.setVisibility(View.VISIBLE);
            ExecutorHolder.MainThreadExecutor.getInstance().handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ManualAdjustMaskActivity.this.gestureHint != null) {
                        ManualAdjustMaskActivity.this.gestureHint.setEnabled(true);
                    }
                }
            }, 1000L);
        }
    }

    /**
     * Clears move mode and the pointer and deselects the four tool buttons. selectedButton is left
     * as it was, so callers set it after choosing the new tool.
     */
    public void resetToolSelection() {
        moveMode = false;
        splashContainer.setMoveMode(false);
        splashContainer.hidePointer();

        moveButton.setSelected(false);
        addButton.setSelected(false);
        eraseButton.setSelected(false);
        resultButton.setSelected(false);
    }

    /**
     * Update callback for an animator whose values are Float; each value becomes the fade image's
     * alpha.
     */
    public void updateImageAlpha(ValueAnimator animator) {
        float alpha = (float) animator.getAnimatedValue();
        fadeImage.setAlpha(alpha);
    }

    /**
     * Runs with the loaded mask and skips everything if the activity is finishing or destroyed. It
     * hides the hint and shows a LoadingDialog that brings up the gesture hint once shown. It then
     * restores the previous session or picks the add tool. A null or recycled mask leaves the
     * container empty; otherwise the container gets the mask, a new empty ARGB_8888 bitmap of the
     * same size, and screenWidth.
     */
    public static void onMaskLoaded(ManualAdjustMaskActivity manualAdjustMaskActivity, Bitmap maskBitmap) {
        if (!manualAdjustMaskActivity.isFinishing() && !manualAdjustMaskActivity.isDestroyed()) {

            manualAdjustMaskActivity.hintView.setVisibility(View.GONE);
            LoadingDialog startView = new LoadingDialog(manualAdjustMaskActivity);
            startView.onShown = () -> manualAdjustMaskActivity.showGestureHint();
            startView.show();

            if (manualAdjustMaskActivity.adjustMode) {
                manualAdjustMaskActivity.restoreEditState();
            } else {
                manualAdjustMaskActivity.selectAddTool();
            }

            if (maskBitmap != null && !maskBitmap.isRecycled()) {

                Bitmap fullMask = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                SplashContainerView container = manualAdjustMaskActivity.splashContainer;
                if (container != null) {
                    container.loadImage(maskBitmap, fullMask, manualAdjustMaskActivity.screenWidth);
                    container.setAddMode(true);
                }
            }
        }
    }

    /**
     * Returns true for every event, marking it handled.
     */
    public static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }
}
