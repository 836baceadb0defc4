/*
 * Result callback for QQ shares posted by QqShareNewsTask; all three outcomes are ignored and the
 * task reference is only kept.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareNewsListener implements IUiListener{
    final QqShareNewsTask task;
     @Override
    public void onCancel() {
        
    }

    @Override
    public void onComplete(Object response) {
        
    }

    @Override
    public void onError(UiError error) {
        
    }
    
    QqShareNewsListener(QqShareNewsTask task) {
		this.task = task;
	}
}
