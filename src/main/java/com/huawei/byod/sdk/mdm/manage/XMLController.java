/*
 * Writes device and app reports as XML files, and keeps a small XML list of folder paths in a file
 * named folderPath under ClientConfig.FOLDPACKAGE. To write a report, writeReportXML or
 * writeQueryReportXML first prepares the directory and an empty file, then hands it to
 * saveReportXML or saveQueryReportXML, which stream elements through Android's XmlSerializer;
 * addToReportXML builds the same kind of report element inside an existing DOM Document instead.
 * For the folder list, getFolderInforList pull-parses the file into FolderInfor objects, and
 * writeFolderPathXML either creates the file through saveFolderPathXML or parses it as DOM,
 * appends unseen paths with addToFolderPathXML and writes it back. Both folder methods reassign
 * the shared static strPackage first, and getFolderPathStr and fileToString are standalone
 * helpers.
 */
package com.huawei.byod.sdk.mdm.manage;

import android.os.Environment;
import android.util.Xml;

import com.huawei.byod.util.ClientConfig;
import com.huawei.byod.sdk.webview.FolderInfor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class XMLController {
	
	/**
	 * Shared mutable base directory, overwritten from ClientConfig.FOLDPACKAGE at the start of
	 * getFolderInforList and writeFolderPathXML, so it holds whichever value was read last.
	 */
	public static String strPackage;
	
	/**
	 * FILENAME is appended to FILEPATH with no separator, so FILEPATH must end with one, e.g.
	 * "/data/out/" + "q.xml". Failures never reach the caller: any exception deletes the partial
	 * file and the method simply returns.
	 */
	public static void writeQueryReportXML(String FILEPATH, String FILENAME, List<RequestInfo> listReq) {
		/* 创建根目录 */
		File fileRoot = new File(FILEPATH);
		// An existing entry at FILEPATH is deleted before mkdirs; File.delete removes a directory
		// only when it is empty, so a directory that still holds files stays in place and mkdirs
		// then leaves it as it is.
		if(true == fileRoot.exists()){
			fileRoot.delete();
		}
		if(false == fileRoot.exists()){
			fileRoot.mkdirs();
		}
		
		File fileWriter = new File(FILEPATH + FILENAME);
		try {
			// Either branch hands saveQueryReportXML a newly created empty file; the else branch
			// deletes the old file first so no earlier report content remains.
			if(false == fileWriter.exists()) {
				fileWriter.createNewFile();
				saveQueryReportXML(listReq, fileWriter);
			}
			else {
				fileWriter.delete();
				fileWriter.createNewFile();
				saveQueryReportXML(listReq, fileWriter);
			}
		} catch (Exception e) {
			if(true == fileWriter.exists()) {
				fileWriter.delete();
			}
			return;
		}
	}
	
	/**
	 * Writes one report element holding an info element per request, all under a single root. A
	 * null getter result still writes an empty element, so every report has the same six children
	 * in the same order; the stream is flushed and closed only after endDocument has run.
	 */
	public static void saveQueryReportXML(List<RequestInfo> listReq, File fileWriter) throws Exception {
		XmlSerializer serializer = Xml.newSerializer();
		OutputStream os = new FileOutputStream(fileWriter);
		serializer.setOutput(os, "UTF-8");
		serializer.startDocument("UTF-8", true);
		serializer.startTag(null, "root");
		
		// Null entries are skipped, so a list of three requests with one null writes two report
		// elements.
		for (RequestInfo requestInfo : listReq) {
			if(null == requestInfo) {
				continue;
			}
			/* <report> */
			serializer.startTag(null, "report");
			{
				/* <info> */
				serializer.startTag(null, "info");
				{
					/* <username> */
					serializer.startTag(null, "username");
					String tempUsername = requestInfo.getUsername();
					if(null != tempUsername) {
						serializer.text(tempUsername);
					}
					serializer.endTag(null, "username");
					
					/* <device_name> */
					serializer.startTag(null, "device_name");
					String tempDeviceName = requestInfo.getDevice_name();
					if(null != tempDeviceName) {
						serializer.text(tempDeviceName);
					}
					serializer.endTag(null, "device_name");
					
					/* <emei> */
					serializer.startTag(null, "emei");
					String tempEmei = requestInfo.getEmei();
					if(null != tempEmei) {
						serializer.text(tempEmei);
					}
					serializer.endTag(null, "emei");
					
					/* <app_name> */
					serializer.startTag(null, "app_name");
					String tempApp_name = requestInfo.getApp_name();
					if(null != tempApp_name) {
						serializer.text(tempApp_name);
					}
					serializer.endTag(null, "app_name");
					
					/* <app_version> */
					serializer.startTag(null, "app_version");
					String tempApp_version = requestInfo.getApp_version();
					if(null != tempApp_version) {
						serializer.text(tempApp_version);
					}
					serializer.endTag(null, "app_version");
					
					/* <package_name> */
					serializer.startTag(null, "package_name");
					String tempPackageName = requestInfo.getPackageName();
					if(null != tempPackageName) {
						serializer.text(tempPackageName);
					}
					serializer.endTag(null, "package_name");
				}
				serializer.endTag(null, "info");
			}
			serializer.endTag(null, "report");
		}
		serializer.endTag(null, "root");
		serializer.endDocument();
		os.flush();
		os.close();
		
    }
	
	/**
	 * Returns null when the folderPath file is missing, and otherwise the list created at
	 * START_DOCUMENT, which stays empty if no folderinfor element is found. Each folderinfor start
	 * tag begins a new FolderInfor, a path inside it sets its path, and the matching end tag adds
	 * it to the list; parse and I/O exceptions propagate to the caller.
	 */
	public static ArrayList<FolderInfor> getFolderInforList() throws Exception {
		ArrayList<FolderInfor> listFolderInfor = null;
		FolderInfor currFolderInfor = null;
		// Reassigns the shared strPackage before the file path is built from it.
		strPackage = ClientConfig.FOLDPACKAGE;
		File file = new File(strPackage + "/folderPath");
		
		if(!file.exists()) {
			return listFolderInfor;
		}
		
		FileInputStream inStream = new FileInputStream(file);
		try {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inStream, "UTF-8");
		
		int eventType = parser.getEventType();
		// Events are handled in document order and each loop pass advances with next(), so the
		// loop ends once the parser reports END_DOCUMENT.
		while(eventType != XmlPullParser.END_DOCUMENT) {
			switch(eventType) {
			case XmlPullParser.START_DOCUMENT:
				listFolderInfor = new ArrayList<FolderInfor>();
				break;
			case XmlPullParser.START_TAG:
				if("folderinfor".equals(parser.getName())) {
					currFolderInfor = new FolderInfor();
				}
				if("path".equals(parser.getName())) {
					// nextText consumes the element's text and leaves the parser on the path end
					// tag, so the following next() continues after that element.
					currFolderInfor.setFolderPath(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				if("folderinfor".equals(parser.getName())) {
					listFolderInfor.add(currFolderInfor);
					currFolderInfor = null;
				}
				break;
			}
			eventType = parser.next();
		}
		} finally {
			// The stream is closed even when parsing throws, and the exception still propagates.
			inStream.close();
		}
		
		return listFolderInfor;
	}
	
	
	
	/**
	 * Merges newFolders into strPackage/folderPath, or creates the file from newFolders when it
	 * does not exist. The method does nothing when ClientConfig.FOLDPACKAGE is null.
	 */
	public static void writeFolderPathXML(List<FolderInfor> newFolders) {
		
		// The folder file lives under ClientConfig.FOLDPACKAGE; with no base directory there is
		// nothing to read or write.
		strPackage = ClientConfig.FOLDPACKAGE;
		if(null == strPackage) {
			return;
		}
		
		File file = new File(strPackage + "/folderPath");
		
		Document document;
		try {
			// An existing file is merged in DOM form so earlier entries are kept; a missing file
			// is written directly from newFolders.
			if(file.exists()) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// Entity references are left as reference nodes instead of being replaced by their
				// text, and are written back that way by the Transformer.
				factory.setExpandEntityReferences(false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				document = builder.parse(file);
				
				// storedFolders is read once, before anything is appended. Duplicates inside
				// newFolders are therefore not filtered against each other, only against paths
				// already stored.
				List<FolderInfor> storedFolders = getFolderInforList();
				boolean isSame = false;
				for (FolderInfor folderInfor : newFolders) {
					isSame = false;
					
					if(null != storedFolders) {
						for (FolderInfor storedFolder : storedFolders) {
							String storedPath = storedFolder.getFolderPath();
							String newPath = folderInfor.getFolderPath();
							// A null or empty new path never matches a stored one, so isSame stays
							// false and the entry falls through to addToFolderPathXML.
							if(null == newPath || newPath.length() <= 0)
							{
								continue;
							}
							// Comparison ignores case: a stored "/sdcard/Docs" and a new
							// "/SDCARD/docs" count as the same, and the new one is skipped.
							if(storedPath.equalsIgnoreCase(newPath)) {
								isSame = true;
								break;
							}
							else {
								isSame = false;
							}
						}
					}
					
					if(true == isSame) {
						continue;
					}
					
					// Appends only to the in-memory document; nothing reaches the file until the
					// Transformer runs after the loop.
					addToFolderPathXML(document, folderInfor);
				}
			
				// The whole DOM, old entries plus appended ones, replaces the file contents in one
				// transform.
				Transformer transformer = TransformerFactory.newInstance().newTransformer();
				DOMSource source = new DOMSource(document);
				StreamResult result = new StreamResult(file);
				transformer.transform(source, result);
				
			}
			else {
				// newFolders is written as given, with no duplicate filtering, since there are no
				// stored paths to compare against.
				file.createNewFile();
				saveFolderPathXML(newFolders, file);
			}
		} catch (Exception e) {
			// Any failure in either branch deletes the file, so the next call finds no file and
			// starts again from its newFolders alone.
			if(file.exists()) {
				file.delete();
			}
			return;
		}
	}
	
	/**
	 * appendChild returns the node it appended, so the chained call nests the text inside path and
	 * path inside folderinfor, and the new entry becomes the last child of the document's root
	 * element.
	 */
	public static void addToFolderPathXML(Document document, FolderInfor infor) {
		Element folderinfor = document.createElement("folderinfor");
		Element path = document.createElement("path");
		
		Text valuePath = document.createTextNode(infor.getFolderPath());
		
		folderinfor.appendChild(path).appendChild(valuePath);
		
		document.getDocumentElement().appendChild(folderinfor);
	}
	
	/**
	 * Builds in DOM form the same report layout that saveReportXML streams, including the
	 * "carrieroperatpr" tag spelling, but groups the per-app fields under an element named infor
	 * where saveReportXML uses info. Every value becomes a text node as returned, and device_state
	 * is always written.
	 */
	public static void addToReportXML(Document document, RequestInfo info) {
		Element report = document.createElement("report");
		Element datatype = document.createElement("datatype");
		Element common = document.createElement("common");
		Element username = document.createElement("username");
		Element isRoot = document.createElement("isRoot");
		Element carrieroperator = document.createElement("carrieroperatpr");
		Element devicecapacity = document.createElement("devicecapacity");
		Element availableSpace = document.createElement("availableSpace");
		Element deviceType = document.createElement("deviceType");
		Element deviceID = document.createElement("deviceID");
		Element emei = document.createElement("emei");
		Element mac = document.createElement("mac");
		Element curip = document.createElement("curip");
		Element clientVersion = document.createElement("clientVersion");
		Element infor = document.createElement("infor");
		Element deviceState = document.createElement("device_state");
		Element deviceName = document.createElement("device_name");
		Element appName = document.createElement("app_name");
		Element appVersion = document.createElement("app_version");
		Element packageName = document.createElement("package_name");
		Element registerTime = document.createElement("register_time");
		Element lastLoginTime = document.createElement("last_login_time");
		
		// The datatype text is the fixed string "mdm_appinfo", matching the value saveReportXML
		// writes.
		Text valueDatatype = document.createTextNode("mdm_appinfo");
		Text valueUsername = document.createTextNode(info.getUsername());
		// Concatenating with "" turns the boolean into the text "true" or "false", and the int
		// state below into its decimal digits.
		Text valueRoot = document.createTextNode(info.isRoot() + "");
		Text valueCarrieroperator = document.createTextNode(info.getCarrieroperator());
		Text valueCapacity = document.createTextNode(info.getDeviceCapactity());
		Text valueSpace = document.createTextNode(info.getAvailableSpace());
		Text valueType = document.createTextNode(info.getDeviceType());
		Text valueID = document.createTextNode(info.getDeviceID());
		Text valueEmei = document.createTextNode(info.getEmei());
		Text valueMac = document.createTextNode(info.getMac());
		Text valueIP = document.createTextNode(info.getCurIP());
		Text valueVersion = document.createTextNode(info.getClientVersion());
		Text valueDeviceState = document.createTextNode(info.getDevice_state() + "");
		Text valueDeviceName = document.createTextNode(info.getDevice_name());
		Text valueAppName = document.createTextNode(info.getApp_name());
		Text valueAppVersion = document.createTextNode(info.getApp_version());
		Text valuePackageName = document.createTextNode(info.getPackageName());
		Text valueRegisterTime = document.createTextNode(info.getRegister_time());
		Text valueLastLoginTime = document.createTextNode(info.getLast_login_time());
		
		report.appendChild(datatype).appendChild(valueDatatype);
		
		common.appendChild(username).appendChild(valueUsername);
		common.appendChild(isRoot).appendChild(valueRoot);
		common.appendChild(carrieroperator).appendChild(valueCarrieroperator);
		common.appendChild(devicecapacity).appendChild(valueCapacity);
		common.appendChild(availableSpace).appendChild(valueSpace);
		common.appendChild(deviceType).appendChild(valueType);
		common.appendChild(deviceID).appendChild(valueID);
		common.appendChild(emei).appendChild(valueEmei);
		common.appendChild(mac).appendChild(valueMac);
		common.appendChild(curip).appendChild(valueIP);
		common.appendChild(clientVersion).appendChild(valueVersion);
		report.appendChild(common);
		
		infor.appendChild(deviceState).appendChild(valueDeviceState);
		infor.appendChild(deviceName).appendChild(valueDeviceName);
		infor.appendChild(appName).appendChild(valueAppName);
		infor.appendChild(appVersion).appendChild(valueAppVersion);
		infor.appendChild(packageName).appendChild(valuePackageName);
		infor.appendChild(registerTime).appendChild(valueRegisterTime);
		infor.appendChild(lastLoginTime).appendChild(valueLastLoginTime);
		report.appendChild(infor);
		
		document.getDocumentElement().appendChild(report);
	}
	
	/**
	 * Writes a root element with one folderinfor per non-null entry, each holding a single path; a
	 * null path gives an empty path element. This is the layout getFolderInforList reads back.
	 */
	public static void saveFolderPathXML(List<FolderInfor> list, File fileWriter) throws Exception {
		XmlSerializer serializer = Xml.newSerializer();
		OutputStream os = new FileOutputStream(fileWriter);
		serializer.setOutput(os, "UTF-8");
		serializer.startDocument("UTF-8", true);
		serializer.startTag(null, "root");
		
		for (FolderInfor folderinfor : list) {
			if(null == folderinfor) {
				continue;
			}
			/* <folderinfor> */
			serializer.startTag(null, "folderinfor");
			{
				/* <path> */
				serializer.startTag(null, "path");
				String tempPath = folderinfor.getFolderPath();
				if(null != tempPath) {
					serializer.text(tempPath);
				}
				serializer.endTag(null, "path");
				
			}
			serializer.endTag(null, "folderinfor");
		}
		serializer.endTag(null, "root");
		serializer.endDocument();
		os.flush();
		os.close();
	}
	
	
	/**
	 * Same directory and file preparation as writeQueryReportXML, including the silent delete on
	 * failure, but it produces the full report through saveReportXML.
	 */
	public static void writeReportXML(String FILEPATH, String FILENAME, List<RequestInfo> listReq) {
		
		File fileRoot = new File(FILEPATH);
		if(true == fileRoot.exists()){
			fileRoot.delete();
		}
		if(false == fileRoot.exists()){
			fileRoot.mkdirs();
		}
		
		File fileWriter = new File(FILEPATH + FILENAME);
		try {
			if(false == fileWriter.exists()) {
				fileWriter.createNewFile();
				saveReportXML(listReq, fileWriter);
			}
			else {
				fileWriter.delete();
				fileWriter.createNewFile();
				saveReportXML(listReq, fileWriter);
			}
		} catch (Exception e) {
			if(true == fileWriter.exists()) {
				fileWriter.delete();
			}
			return;
		}
	}
	
	/**
	 * Returns the first-level folder under external storage that contains path, or null when
	 * storage is unavailable or path lies outside it.
	 */
	public static String getFolderPathStr(String path) {
		File file = Environment.getExternalStorageDirectory();
		if(null == file) {
			return null;
		}
		
		String strExternal = file.getAbsolutePath();
		if(null == strExternal) {
			return null;
		}
		
		// split takes a regular expression, so the external root plus "/" is used as a pattern.
		// With root "/storage/emulated/0" and path "/storage/emulated/0/Docs/a.txt", the pieces
		// are "" and "Docs/a.txt".
		String aroundRoot[] = path.split(strExternal + "/");
		// Fewer than two pieces means path does not contain the external root followed by a slash.
		// A path equal to the root plus "/" also lands here, because split drops trailing empty
		// strings.
		if(null == aroundRoot || 2 > aroundRoot.length) {
			return null;
		}
		
		// For the remainder "Docs/a.txt" this gives "Docs" and "a.txt"; a remainder starting with
		// "/" gives an empty first segment, and the method then returns the root followed by "/".
		String segments[] = aroundRoot[1].split("/");
		if(null == segments || 1 > segments.length) {
			return null;
		}
		
		// Continuing the example, this returns "/storage/emulated/0/Docs", the top-level folder
		// under the root no matter how deep path lies.
		return strExternal + "/" + segments[0];

	}

	/**
	 * Each non-null request becomes a report holding a fixed datatype, a common element of eleven
	 * device fields and an info element of seven app fields. A null string writes an empty element
	 * rather than leaving it out, so readers can rely on every tag being present.
	 */
	public static void saveReportXML(List<RequestInfo> listReq, File fileWriter) throws Exception {
		XmlSerializer serializer = Xml.newSerializer();
		OutputStream os = new FileOutputStream(fileWriter);
		serializer.setOutput(os, "UTF-8");
		serializer.startDocument("UTF-8", true);
		serializer.startTag(null, "root");
		
		for (RequestInfo requestInfo : listReq) {
			if(null == requestInfo) {
				continue;
			}
			/* <report> */
			serializer.startTag(null, "report");
			{	
				/* <datatype> */
				serializer.startTag(null, "datatype");
				// Every report is tagged with the same constant datatype; nothing in the request
				// can change it.
				serializer.text("mdm_appinfo");
				serializer.endTag(null, "datatype");
				
				/* <common> */
				serializer.startTag(null, "common");
				{
					/* <username> */
					serializer.startTag(null, "username");
					String tempUsername = requestInfo.getUsername();
					if(null != tempUsername) {
						serializer.text(tempUsername);
					}
					serializer.endTag(null, "username");
					
					/* <isRoot> */
					serializer.startTag(null, "isRoot");
					boolean tempRoot = requestInfo.isRoot();
					// isRoot is a primitive, so the element always holds "true" or "false".
					serializer.text(tempRoot+"");
					serializer.endTag(null, "isRoot");
					
					/* <carrieroperatpr> */
					serializer.startTag(null, "carrieroperatpr");
					String tempCarrieroperator = requestInfo.getCarrieroperator();
					// An empty carrier string is treated like null, and both leave the element
					// with no text.
					if(null != tempCarrieroperator && !tempCarrieroperator.equals("")) {
						serializer.text(tempCarrieroperator);
					}
					serializer.endTag(null, "carrieroperatpr");
					
					/* <devicecapacity> */
					serializer.startTag(null, "devicecapacity");
					String tempCapacity = requestInfo.getDeviceCapactity();
					if(null != tempCapacity) {
						serializer.text(tempCapacity);
					}
					serializer.endTag(null, "devicecapacity");
					
					/* <availableSpace> */
					serializer.startTag(null, "availableSpace");
					String tempSpace = requestInfo.getAvailableSpace();
					if(null != tempSpace) {
						serializer.text(tempSpace);
					}
					serializer.endTag(null, "availableSpace");
					
					/* <deviceType> */
					serializer.startTag(null, "deviceType");
					String tempType = requestInfo.getDeviceType();
					if(null != tempType) {
						serializer.text(tempType);
					}
					serializer.endTag(null, "deviceType");
					
					/* <deviceID> */
					serializer.startTag(null, "deviceID");
					String tempID = requestInfo.getDeviceID();
					if(null != tempID) {
						serializer.text(tempID);
					}
					serializer.endTag(null, "deviceID");
					
					/* <emei> */
					serializer.startTag(null, "emei");
					String tempEMEI = requestInfo.getEmei();
					if(null != tempEMEI) {
						serializer.text(tempEMEI);
					}
					serializer.endTag(null, "emei");
					
					/* <mac> */
					serializer.startTag(null, "mac");
					String tempMac = requestInfo.getMac();
					if(null != tempMac) {
						serializer.text(tempMac);
					}
					serializer.endTag(null, "mac");
					
					/* <curip> */
					serializer.startTag(null, "curip");
					String tempIP = requestInfo.getCurIP();
					if(null != tempIP) {
						serializer.text(tempIP);
					}
					serializer.endTag(null, "curip");
					
					/* <clientVersion> */
					serializer.startTag(null, "clientVersion");
					String tempVersion = requestInfo.getClientVersion();
					if(null != tempVersion) {
						serializer.text(tempVersion);
					}
					serializer.endTag(null, "clientVersion");
				}
				serializer.endTag(null, "common");
				
				/* <info> */
				serializer.startTag(null, "info");
				{
					/* <device_state> */
					serializer.startTag(null, "device_state");
					int tempDeviceState = requestInfo.getDevice_state();
					// A state of -200 writes an empty device_state element; every other int is
					// written as its decimal digits, e.g. 3 becomes "3".
					if(-200 != tempDeviceState) {
						serializer.text(tempDeviceState+"");
					}
					serializer.endTag(null, "device_state");
					
					/* <device_name> */
					serializer.startTag(null, "device_name");
					String tempName = requestInfo.getDevice_name();
					if(null != tempName) {
						serializer.text(tempName);
					}
					serializer.endTag(null, "device_name");
					
					/* <app_name> */
					serializer.startTag(null, "app_name");
					String tempApp = requestInfo.getApp_name();
					if(null != tempApp) {
						serializer.text(tempApp);
					}
					serializer.endTag(null, "app_name");
					
					/* <app_version> */
					serializer.startTag(null, "app_version");
					String tempAppVer = requestInfo.getApp_version();
					if(null != tempAppVer) {
						serializer.text(tempAppVer);
					}
					serializer.endTag(null, "app_version");
					
					/* <package_name> */
					serializer.startTag(null, "package_name");
					String tempPackage = requestInfo.getPackageName();
					if(null != tempPackage) {
						serializer.text(tempPackage);
					}
					serializer.endTag(null, "package_name");
					
					/* <register_time> */
					serializer.startTag(null, "register_time");
					String temptemp_register_time = requestInfo.getRegister_time();
					if(null != temptemp_register_time) {
						serializer.text(temptemp_register_time);
					}
					serializer.endTag(null, "register_time");
					
					/* <last_login_time> */
					serializer.startTag(null, "last_login_time");
					String tempcurr_last_login_time = requestInfo.getLast_login_time();
					if(null != tempcurr_last_login_time) {
						serializer.text(tempcurr_last_login_time);
					}
					serializer.endTag(null, "last_login_time");
				}
				serializer.endTag(null, "info");
			}
			serializer.endTag(null, "report");
		}
		serializer.endTag(null, "root");
		serializer.endDocument();
		os.flush();
		os.close();
		
    }
	
	
	/**
	 * Reads the whole file into a String using the given charset. Any failure, whether a missing
	 * file, an unknown encoding or a read error, prints the stack trace and returns null.
	 */
	public static String fileToString(File file, String encoding) {
		StringWriter writer = new StringWriter();
		InputStreamReader reader = null;
		try {
			try {
				// A null, empty or whitespace-only encoding falls back to the platform default
				// charset.
				if (encoding == null || "".equals(encoding.trim())) {
					reader = new InputStreamReader(new FileInputStream(file));
				} else {
					reader = new InputStreamReader(new FileInputStream(file), encoding);
				}
				char[] buf = new char[512];
				int len = 0;
				// read returns -1 only at end of stream; each chunk of up to 512 chars is copied
				// using its actual length, so a final partial read adds no stale characters.
				while((len=reader.read(buf)) != -1){
					writer.write(buf, 0, len);
				}
		    // The finally block still closes the reader before this value is returned.
		    return writer.toString();
			} catch (Exception e) {
				e.printStackTrace();
		    };
		} finally {
		    if (reader != null) {
				try {
				    reader.close();
				} catch (IOException e) {
				    e.printStackTrace();
				}
		    }
		}
		// Reached only after the catch above, so null always means the read failed.
		return null;
    }

}
