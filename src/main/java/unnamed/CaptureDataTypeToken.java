/*
 * Gson type token capturing CaptureData so the QR login response listener can deserialize its JSON
 * reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.daldevan.anxindainew.domain.CaptureData;

class CaptureDataTypeToken extends TypeToken<CaptureData> {
    final QrLoginResponseListener listener;

    CaptureDataTypeToken(QrLoginResponseListener listener)
    {
        super();
        this.listener = listener;
    }
}
