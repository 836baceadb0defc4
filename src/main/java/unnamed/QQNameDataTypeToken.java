/*
 * Gson TypeToken whose subclassing lets getType() yield QQNameData; it keeps the QQNameCallback
 * that created it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.daldevan.anxindainew.domain.QQNameData;

class QQNameDataTypeToken extends
        TypeToken<QQNameData> {

    final QQNameCallback callback;

    QQNameDataTypeToken(QQNameCallback qqNameCallback) {
        super();
        callback = qqNameCallback;
    }
}
