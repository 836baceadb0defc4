/*
 * Receives the result of a QQ share started by QqShareTask2; cancel, completion and error are all
 * ignored, and the stored task is not read here.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener2 implements IUiListener{
    final QqShareTask2 task;
     @Override
    public void onCancel() {
        
    }

    @Override
    public void onComplete(Object response) {
        
    }

    @Override
    public void onError(UiError error) {
        
    }
    
    QqShareListener2(QqShareTask2 task) {
		this.task = task;
	}
}
