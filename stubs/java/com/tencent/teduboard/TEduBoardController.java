// Stand-in for TEduBoardController of Tencent's interactive whiteboard SDK, which cannot be had
// here. Own code, no rendering: the board is a plain white view that counts strokes (a touch on it
// while drawing is enabled adds one), so that undo, redo and clear have something to act on and
// report through the callback as the real board does. init() reports the board ready and its
// history synced, on the main thread.
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of registered callbacks, each added at most once, and two counts: strokes drawn and
 * strokes undone. A finished touch, undo, redo and clear change the counts, then tell every
 * callback whether undo and redo are now possible. A new stroke empties the redo count.
 */
public class TEduBoardController {

    public static class TEduBoardColor {
        public int r, g, b, a;

        public TEduBoardColor(int r, int g, int b, int a) {
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
        }
    }

    public static class TEduBoardInitParam {
        public TEduBoardColor brushColor;
        public float smoothLevel;
        public int brushThin;
    }

    public static class TEduBoardTranscodeFileResult {
    }

    public interface TEduBoardCallback {
        void onTEBError(int code, String msg);
        void onTEBWarning(int code, String msg);
        void onTEBInit();
        void onTEBAddBoard(List<String> boardIds, String currentBoardId);
        void onTEBDeleteBoard(List<String> boardIds, String currentBoardId);
        void onTEBGotoBoard(String boardId, String currentBoardId);
        void onTEBGotoStep(int step, int totalStep);
        void onTEBSyncData(String jsonData);
        void onTEBRectSelected();
        void onTEBRefresh();
        void onTEBAddTranscodeFile(String fileName);
        void onTEBDeleteFile(String fileName);
        void onTEBSwitchFile(String fileName);
        void onTEBFileTranscodeProgress(String totalPageCount, String page, String url, TEduBoardTranscodeFileResult fileResult);
        void onTEBAddImagesFile(String imagesInfo);
        void onTEBAddElement(String eleInfo, String eleId);
        void onTEBDeleteElement(List<String> eleIds);
        void onTEBUndoStatusChanged(boolean status);
        void onTEBRedoStatusChanged(boolean status);
        void onTEBHistroyDataSyncCompleted();
        void onTEBVideoStatusChanged(String videoName, int status, float currentTime, float totalTime);
        void onTEBAudioStatusChanged(String audioName, int status, float currentTime, float totalTime);
        void onTEBFileUploadProgress(String file, int result, int completedBytes, int totalBytes, float currentSecond);
        void onTEBSnapshot(String presentId, int errorCode, String errorMsg);
        void onTEBFileUploadStatus(String file, int status, int errorCode, String statusMsg);
        void onTEBImageStatusChanged(String fileName, String id, int status);
        void onTEBSetBackgroundImage(String url);
        void onTEBAddImageElement(String url);
        void onTEBBackgroundH5StatusChanged(String url, String name, int status);
        void onTEBH5FileStatusChanged(String filename, int status);
        void onTEBH5PPTStatusChanged(int status, String name, String url);
    }

    private final List<TEduBoardCallback> callbacks = new ArrayList<>();
    private final View renderView;
    private boolean drawEnable = true;
    private int strokes;
    private int undone;

    public TEduBoardController(Context context) {
        renderView = new View(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (drawEnable && event.getAction() == MotionEvent.ACTION_UP) {
                    strokes++;
                    undone = 0;
                    status();
                }
                return drawEnable;
            }
        };
        renderView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Always this fixed text in this stub, unlike the real SDK, which gives its version.
     */
    public static String getVersion() {
        return "stand-in";
    }

    public void addCallback(TEduBoardCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(TEduBoardCallback callback) {
        callbacks.remove(callback);
    }

    /** Opens the board of a room: ready, then its history synced. */
    public void init(int roomId, TEduBoardInitParam param) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            for (TEduBoardCallback cb : new ArrayList<>(callbacks)) {
                cb.onTEBInit();
            }
        });
        main.post(() -> {
            for (TEduBoardCallback cb : new ArrayList<>(callbacks)) {
                cb.onTEBHistroyDataSyncCompleted();
            }
        });
    }

    public View getBoardRenderView() {
        return renderView;
    }

    public void setBoardContentFitMode(int mode) {
    }

    public void setDrawEnable(boolean enable) {
        drawEnable = enable;
    }

    public void undo() {
        if (strokes > 0) {
            strokes--;
            undone++;
            status();
        }
    }

    public void redo() {
        if (undone > 0) {
            undone--;
            strokes++;
            status();
        }
    }

    /**
     * clearBackground is ignored here; only the stroke counts are reset.
     */
    public void clear(boolean clearBackground) {
        strokes = 0;
        undone = 0;
        status();
    }

    public void refresh() {
    }

    public void syncAndReload() {
    }

    public void getFileInfo(String fileId) {
    }

    private void status() {
        for (TEduBoardCallback cb : new ArrayList<>(callbacks)) {
            cb.onTEBUndoStatusChanged(strokes > 0);
            cb.onTEBRedoStatusChanged(undone > 0);
        }
    }
}
