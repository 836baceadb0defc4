/*
 * Turns a JSON array into a list of InfoData using Gson.
 */
package unnamed;

import com.daldevan.anxindainew.domain.InfoData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 解析公告/资讯列表（/pub/mobileInformationList.aspx 返回的 JSON 数组）。
 */
public class NoticeJsonParser {

	public List<InfoData> parse(String json) {
		// TypeToken.getParameterized builds List<InfoData> at runtime, because List.class alone
		// loses the element type. Malformed JSON makes Gson throw.
		return new Gson().fromJson(json, TypeToken.getParameterized(List.class, InfoData.class).getType());
	}
}
