package cn.net.solnoza.study.tic.core;

import com.tencent.teduboard.TEduBoardController;

/**
 * What joinClassroom needs: the class (room) id and the whiteboard's callback and settings.
 */
public class TICClassroomOption {
    public int classId;
    public TEduBoardController.TEduBoardCallback boardCallback;
    public TEduBoardController.TEduBoardInitParam boardInitPara;
}
