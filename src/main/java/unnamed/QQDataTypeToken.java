/*
 * Gson TypeToken whose subclassing lets getType() yield QQData for QQLoginHandler's parse.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.daldevan.anxindainew.domain.QQData;

class QQDataTypeToken extends TypeToken<QQData> {
    final QQLoginHandler handler;

    QQDataTypeToken(QQLoginHandler qqLoginHandler) {
        super();
        handler = qqLoginHandler;
    }
}
