/*
 * Gson TypeToken subclass whose getType() yields QQNameData. It also holds a QqNameCallback
 * reference.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.daldevan.anxindainew.domain.QQNameData;

class QqNameTypeToken2 extends TypeToken<QQNameData> {
    final QqNameCallback callback;

    QqNameTypeToken2(QqNameCallback callback) {
        this.callback = callback;
    }
}
