/*
 * Gson TypeToken subclass whose getType() yields QQData. QqUserInfoHandler uses it to parse
 * authorization JSON.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.daldevan.anxindainew.domain.QQData;

class QqDataTypeToken2 extends TypeToken<QQData> {
    final QqUserInfoHandler handler;

    QqDataTypeToken2(QqUserInfoHandler handler) {
        this.handler = handler;
    }
}
