/*
 * Gson type token for CaptureData, used by CaptureLoginCallback to parse the scanned-code reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.daldevan.anxindainew.domain.CaptureData;

class CaptureDataTypeToken2 extends TypeToken<CaptureData>{
	final CaptureLoginCallback outer;
	CaptureDataTypeToken2(CaptureLoginCallback this_){
		outer = this_;
	}
}
