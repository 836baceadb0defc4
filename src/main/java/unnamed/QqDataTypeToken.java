/*
 * Subclassing TypeToken keeps QQData as the generic type that QqLoginHandler passes to Gson.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.daldevan.anxindainew.domain.QQData;

class QqDataTypeToken extends TypeToken<QQData> {
	final QqLoginHandler owner;

	QqDataTypeToken(QqLoginHandler  owner) {
		this.owner = owner;
	}
}
