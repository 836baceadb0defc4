/*
 * Result callback for Qzone shares posted by QzoneShareTask2; cancel, error and completion are all
 * ignored, and the task is only stored.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QzoneShareListener2 implements IUiListener {
    final QzoneShareTask2 task;

     @Override
    public void onCancel() {
        
    }

    @Override
    public void onError(UiError error) {
    	
    }

	@Override
	public void onComplete(Object response) {
		
	}

    QzoneShareListener2(QzoneShareTask2 task) {
		this.task = task;
	}
}
