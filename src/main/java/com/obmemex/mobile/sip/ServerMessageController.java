package com.obmemex.mobile.sip;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmemex.mobile.sip.util.HttpUtils;
import com.obmemex.mobile.sip02.R;
import com.dortenor.common.utilities.Log;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

/**
 * The server's list of texts for its result codes, by function, result code and language
 * (0 English, 1 Chinese). loadNewVersion downloads the list of a brand from the URL that
 * version.do names, for example:
 * <pre>
 * &lt;responses&gt;
 *   &lt;response function="check_device_stat" resultcode="88"&gt;
 *     &lt;message_en&gt;Your session has expired.&lt;/message_en&gt;
 *     &lt;message_ch&gt;...&lt;/message_ch&gt;
 *   &lt;/response&gt;
 * &lt;/responses&gt;
 * </pre>
 * The last list downloaded is kept in a file with its version and brand, so it is there at the
 * next start and is not downloaded again while its version stays the same.
 */
public class ServerMessageController {
	private static final String TAG = "ServerMessageController";
	private static final String FILE_NAME = "server_messages.xml";
	private static final String PREF_VERSION = "SERVER_MESSAGE_VERSION";
	private static final String PREF_TYPE = "SERVER_MESSAGE_TYPE";

	public enum MessageListType {
		TYPE_DEFAULT, TYPE_CSL_ONE2FREE, TYPE_CSL_1010
	}

	/**
	 * The message list of the signed-in account's brand.
	 */
	public static MessageListType getMessageListType(Context context) {
		switch (ClientStateManager.getPostpaidPrepaidMode(context)) {
			case ClientStateManager.NUMBER_TYPE_ONE2FREE_POSTPAID:
				return MessageListType.TYPE_CSL_ONE2FREE;
			case ClientStateManager.NUMBER_TYPE_1010_POSTPAID:
				return MessageListType.TYPE_CSL_1010;
			default:
				return MessageListType.TYPE_DEFAULT;
		}
	}

	private final Context context;
	private volatile HashMap<String, HashMap<String, HashMap<Integer, String>>> messageList = new HashMap<>();
	private volatile boolean lastDownloadSuccess = false;

	public ServerMessageController(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		File file = new File(this.context.getFilesDir(), FILE_NAME);
		if (file.exists()) {
			try {
				HashMap<String, HashMap<String, HashMap<Integer, String>>> list =
						parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				if (list != null) messageList = list;
			} catch (Exception e) {
				Log.e(TAG, "cached list unreadable: " + e);
			}
		}
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Makes the list at url, of the given version and brand type, the current one: it is
	 * downloaded unless it is already the current one. Returns whether the list is now there.
	 */
	public synchronized boolean loadNewVersion(String url, String version, String type) {
		SharedPreferences sp = prefs();
		boolean success;
		if (!messageList.isEmpty() && version != null && version.equals(sp.getString(PREF_VERSION, null))
				&& String.valueOf(type).equals(sp.getString(PREF_TYPE, null))) {
			Log.d(TAG, "message list " + type + " version " + version + " is current");
			success = true;
		} else {
			success = false;
			try {
				String xml = HttpUtils.get(url);
				HashMap<String, HashMap<String, HashMap<Integer, String>>> list = parse(xml);
				if (list != null && !list.isEmpty()) {
					messageList = list;
					try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME))) {
						out.write(xml.getBytes(StandardCharsets.UTF_8));
					}
					sp.edit().putString(PREF_VERSION, version).putString(PREF_TYPE, String.valueOf(type)).apply();
					success = true;
				}
			} catch (Exception e) {
				Log.e(TAG, "message list download failed: " + e);
			}
		}
		lastDownloadSuccess = success;
		return success;
	}

	public boolean lastMessageDownloadSuccess() {
		return lastDownloadSuccess;
	}

	/**
	 * The brand's list is needed unless it is the current one and the last download succeeded.
	 */
	public boolean needUpdateErrorMessageListByBrand(MessageListType type) {
		return !lastDownloadSuccess || !type.toString().equals(prefs().getString(PREF_TYPE, null));
	}

	/**
	 * The text for the function and code in the app's language, or null.
	 */
	public String obtainMessage(String function, String code) {
		return lookup(function, code, languageIndex(context));
	}

	/**
	 * The text for the function and code in the language of the context, else in the other
	 * language, else null.
	 */
	public String obtainAutoMessage(Context ctx, String function, String code) {
		int lang = languageIndex(ctx == null ? context : ctx);
		String msg = lookup(function, code, lang);
		if (msg == null || msg.length() == 0) {
			msg = lookup(function, code, 1 - lang);
		}
		return msg;
	}

	private String lookup(String function, String code, int lang) {
		HashMap<String, HashMap<Integer, String>> codes = messageList.get(function);
		if (codes == null) return null;
		HashMap<Integer, String> texts = codes.get(code);
		return texts == null ? null : texts.get(lang);
	}

	private static int languageIndex(Context ctx) {
		return "zh".equals(ctx.getString(R.string.system_current_language)) ? 1 : 0;
	}

	private static HashMap<String, HashMap<String, HashMap<Integer, String>>> parse(String xml) {
		HashMap<String, HashMap<String, HashMap<Integer, String>>> list = new HashMap<>();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(new ServerMessageXmlHandler(list));
			reader.parse(new InputSource(new StringReader(xml)));
			return list;
		} catch (Exception e) {
			Log.e(TAG, "message list parse failed: " + e);
			return null;
		}
	}
}
