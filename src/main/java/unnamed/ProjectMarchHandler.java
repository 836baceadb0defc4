/*
 * Handler bound to a ProjectMarchActivity, built with the default constructor so its messages run
 * on the Looper of the thread that creates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.ui.gongyi.ProjectMarchActivity;

public class ProjectMarchHandler extends Handler {
    final ProjectMarchActivity activity;
    public ProjectMarchHandler(ProjectMarchActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
        }
    }
}
