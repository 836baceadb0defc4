/*
 * Gson type token for CaptureData, used by LoginResponseCallback to parse the login reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.daldevan.anxindainew.domain.CaptureData;

class LoginDataTypeToken extends TypeToken<CaptureData> {
	final LoginResponseCallback outer;
	LoginDataTypeToken(LoginResponseCallback this_){
		outer=this_;
	}
}
