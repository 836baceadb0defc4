package unnamed;

import com.google.gson.reflect.TypeToken;
import com.daldevan.anxindainew.domain.QQNameData;

/**
 * Subclassing TypeToken keeps QQNameData as the generic type that QqNameCallback passes to Gson.
 */
class QqNameTypeToken extends TypeToken<QQNameData> {
	final QqNameCallback owner;

	QqNameTypeToken(QqNameCallback  owner) {
		this.owner = owner;
	}
}
