/*
 * Reads and writes the small XML files behind the browser reports and the folder path list, using
 * plain file streams, the Android pull parser and serializer, and DOM with a Transformer.
 * folderPath.xml lives in the external storage root: getFolderInforList parses it,
 * writeFolderPathXML merges new paths into it via addToFolderPathXML, and saveFolderPathXML
 * serializes a list. writeReportXML either appends info blocks through addToReportXML to an
 * existing report file or writes a new one via saveReportXML. Both write paths delete the target
 * file if anything throws.
 */
package com.huawei.byod.sdk.webview;

import android.os.Environment;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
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

public class XMLManage 
 { 
	  /**
	   * 文件读取到String中
	   */
	 public  static String  fileToString(File file, String encoding) {  
		  
		  InputStreamReader reader = null;  
		  StringWriter writer = new StringWriter();  
		  
		  try {  
			  // A null or blank encoding falls back to the platform default charset of
			  // InputStreamReader.
			  if (encoding == null || "".equals(encoding.trim())) {  
				  reader = new InputStreamReader(new FileInputStream(file));  
			  } else {  
				  reader = new InputStreamReader(new FileInputStream(file),encoding);  
			  }  
		      
			  
			  // 将输入流写入输出流  
			  char [] buffer = new char[512];  
			  int n = 0;  
			  // Copies in chunks of up to 512 chars until read returns -1 at end of file.
			  while (-1 != (n = reader.read(buffer))) {  
				  writer.write(buffer, 0, n);  
			  }
			  
		  } catch (Exception e) {  
			  // Any failure, such as a missing file or an unknown encoding name, yields null
			  // instead of partial text.
			  e.printStackTrace();
			  if (reader != null){  
				  try {
					 reader.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}  
			  }  
			  return null;  
		  } finally{
			  if (reader != null){
				try {
					reader.close();
				} catch (IOException e1) {
				   e1.printStackTrace();
				}
			}
		  }
		  
		  // 返回转换结果  
		  return writer.toString();  
	 }  
	   /***
	    * 获取String包含子串个数
	    */
	 public static int  getGroupXML(String xml, String s){
		
         // Counts non-overlapping matches in the trimmed text; for "<info><info>" and "info",
         // matches at 1 and 7 give 2.
         int count=0;
         int i=0;
         int StartPoint=0;
         String StartToStr = xml.trim();
         while (StartPoint < StartToStr.length())
            {
                i = StartToStr.indexOf(s, StartPoint);
                if (i < 0)
                    break;
                count++;
                // Math.max keeps the search moving for an empty s, where indexOf matches at every
                // position, so "abc" with "" counts 3.
                StartPoint = i + Math.max(s.length(), 1);
            }
         return count;
	 }

	 /**
	  * Returns null when the storage directory or folderPath.xml is missing. Otherwise it returns
	  * a list, possibly empty, with one entry per folderinfor element; parse and I/O errors
	  * propagate to the caller.
	  */
	 public static ArrayList<FolderInfor> getFolderInforList() throws Exception{
		 
		  File sdCardPath=Environment.getExternalStorageDirectory();
		  if(!sdCardPath.exists()){
			 return null;
		  }
		  String sdPath= sdCardPath.getAbsolutePath();
		  if(sdPath==null)
			  return null;
		  
		  String uploadLogPath=sdPath+"/folderPath.xml";
		  File uploadFile=new File(uploadLogPath);
		  if(!uploadFile.exists())
			  return null;
		 FileInputStream inputStream = new FileInputStream(uploadFile);
		 try {
		 ArrayList<FolderInfor> folderinforlist = null;
		 FolderInfor folderInfor=null;
		 // The parser's first event is START_DOCUMENT, which creates the list before any element
		 // is read.
		 XmlPullParser parser = Xml.newPullParser(); //得到pull解析器
	     parser.setInput(inputStream, "UTF-8"); //设置要解析xml文件
		 int event = parser.getEventType(); //得到第一个事件类型
		 while(event!=XmlPullParser.END_DOCUMENT){ //只要不是文档末尾 //switch分支
		      switch(event){
		      case XmlPullParser.START_DOCUMENT:
		    	  folderinforlist = new ArrayList<FolderInfor>();  //通知开始解析
		          break;
		      // A path tag outside a folderinfor element finds folderInfor null and throws, so
		      // every path must be nested in one.
		      case XmlPullParser.START_TAG:
		          String tag =parser.getName(); //得到标签的名字
		          if("folderinfor".equals(tag)){  
		        	  folderInfor = new FolderInfor();
		          }
		          if("path".equals(tag)){  //说明要取这个元素里边的文本
		        	  folderInfor.setFolderPath(parser.nextText()); //取文本内容
		          }
		          break;
		      case XmlPullParser.END_TAG:
		          if("folderinfor".equals(parser.getName())){
		        	  // The entry is added only at its closing tag, so a folderinfor without a
		        	  // path is still listed, with no path set.
		        	  folderinforlist.add(folderInfor); //取完以后，将对象加于集合中
		        	  folderInfor = null;
		          }
		          break;
		      }
		      event = parser.next(); //进入下一个事件
		}
		 return  folderinforlist;
		 } finally {
			 inputStream.close();
		 }
	}
	  
   /**
	* 向现有的folderpath.xml中添加文件
	* @param curDoc
	* @param folderInfor
	*/
	 public static void   addToFolderPathXML(Document curDoc,FolderInfor folderInfor){
	
	//info节点
	Element infoElement = curDoc.createElement("folderinfor");
	
	//children
	Element pathElement = curDoc.createElement("path");
	
	//添加节点的文本
	Text pathText = curDoc.createTextNode(folderInfor.getFolderPath());
	//构造children的结构
	infoElement.appendChild(pathElement).appendChild(pathText); 
	//用curDoc.createElement("messageinfo"); 不能用 否则xml格式为<messageinfo />  
	Element nodeRoot = curDoc.getDocumentElement();
	//向根节点中添加内容	
	nodeRoot.appendChild(infoElement);
	}
	/**
	* 向现有的report.xml中添加文件
	* @param curDoc
	* @param requestBean
	*/
   public static void   addToReportXML(Document curDoc,RequestBean requestBean){
		//info节点
		Element infoElement = curDoc.createElement("info");
		// Appends one info element directly under the document root, with action_time,
		// finish_time, url, ip_address and action_net children in that order. Unlike
		// saveReportXML, it adds no datatype or common block.
		Element actiontimeElement = curDoc.createElement("action_time");
		Element finishtimeElement = curDoc.createElement("finish_time");
		Element urlElement = curDoc.createElement("url");
		Element ipaddressElement = curDoc.createElement("ip_address");
		Element actionnetElement = curDoc.createElement("action_net");
		
		//添加节点的文本
		Text actiontimeText = curDoc.createTextNode(requestBean.getAction_time());
		Text finishtimeText = curDoc.createTextNode(requestBean.getFinish_time());
		Text urlText = curDoc.createTextNode(requestBean.getUrl());
		Text ipaddressText = curDoc.createTextNode(requestBean.getIp_address());
		// action_net is an int, turned into text by concatenation; for example, 2 becomes "2".
		Text actionnetText = curDoc.createTextNode(requestBean.getAction_net()+"");
		//构造children的结构
		 actiontimeElement.appendChild(actiontimeText); 
		 infoElement.appendChild(actiontimeElement);
		 finishtimeElement.appendChild(finishtimeText);	 
		 infoElement.appendChild(finishtimeElement);
		 urlElement.appendChild(urlText);
		 infoElement.appendChild(urlElement);
		 ipaddressElement.appendChild(ipaddressText);		
		 infoElement.appendChild(ipaddressElement); 
		 actionnetElement.appendChild(actionnetText);
		 infoElement.appendChild(actionnetElement); 
	
		//用curDoc.createElement("messageinfo"); 不能用 否则xml格式为<messageinfo />  
        Element nodeRoot = curDoc.getDocumentElement();
	    //向根节点中添加内容	
		nodeRoot.appendChild(infoElement);
	}
   
    /**
     * 目的向文件中添加路径信息
     * @param folderinforlist
     */
   public static void writeFolderPathXML(List<FolderInfor> folderinforlist){

	 // The merge works only on an existing folderPath.xml; when the storage directory or the file
	 // is missing, nothing is written.
	 File sdCardPath = Environment.getExternalStorageDirectory();
	  
	  if(!sdCardPath.exists()){
		 return;
	  }
	  //取sd卡的绝对路径
	  String sdPath= sdCardPath.getAbsolutePath();
	  if(sdPath==null)
		  return;
	//得到要解析的文件
	String uploadLogPath = sdPath+"/folderPath.xml";
	File uploadFile = new File(uploadLogPath);
	if(!uploadFile.exists()){
		return;
	}
	try {		
		if (!uploadFile.exists())
		{
			uploadFile.createNewFile();
			saveFolderPathXML(folderinforlist,uploadFile);
		}
		else
		{
	   if (uploadFile.exists())
	   {	   
		    //建立document对象   
	    	DocumentBuilder dombuilder=DocumentBuilderFactory.newInstance().newDocumentBuilder();
			//建立javaxml对象
			Document doc=null;
	        // The file is parsed twice: once into the DOM that receives the new entries, and once
	        // by getFolderInforList for the duplicate check.
	        doc = dombuilder.parse(uploadFile);
	        boolean isInserted=false;
	        List<FolderInfor> existfolderList=XMLManage.getFolderInforList();
	        FolderInfor existfolderInfor=null;
	        String inforPath="";
	        for(FolderInfor folderInfor:folderinforlist)
	        {   isInserted=false;
		    	inforPath= folderInfor.getFolderPath();
		    	//判断folderpath.xml文件中是否存在
		    	if(existfolderList!=null){
		    	  for(FolderInfor folder:existfolderList){
		    		  existfolderInfor=folder;
			  			//判断该文件路径是否存在的folderPath中
			  			if(inforPath!=null&&inforPath.length()>0&&existfolderInfor.getFolderPath().equalsIgnoreCase(inforPath)){
			  				isInserted=true;
			  				break;
			  			}
		    	  }
		    	}
		    	//folderpath.xml中不存在时才插入
		    	if(isInserted==false){
	         addToFolderPathXML(doc,folderInfor);
		    	}
	        }
	        // 产生一个xml写入FileOutputStream对象  
	        TransformerFactory transFactory=TransformerFactory.newInstance();      
	        Transformer transFormer=transFactory.newTransformer();      
	        //创建Doc和xml文件关联的对象      
	        DOMSource domSource=new DOMSource(doc);    
	       //建立FileOutputStream对象      
	         StreamResult xmlResult=new StreamResult(uploadFile);     
	         // Serializes the whole updated DOM back over the same file, replacing its contents.
	         transFormer.transform(domSource, xmlResult);  
	   }
	  }
		
	
	 } catch (Exception e) {
	        // Any exception deletes folderPath.xml, so a failed merge loses the stored paths as
	        // well as the new ones.
	        if (uploadFile.exists())
	        {
	            uploadFile.delete();
	        }
	   
}
	}
   
   /**
    * 写入对应的xml文档
    * @param folderinforlist
    * @param uploadFile
    * @throws Exception
    */
   public static void saveFolderPathXML(List<FolderInfor> folderinforlist,File uploadFile)throws Exception{
		//该对象用于生成xml
		XmlSerializer serializer = Xml.newSerializer();     
		//真正给文件写东西
		FileOutputStream writer = new FileOutputStream(uploadFile);
		//设定写那个文件并指定编码      
		serializer.setOutput(writer, "UTF-8"); 
		//开始写xml
		serializer.startDocument("UTF-8", true);
	   String inforPath="";
	    // Null entries are skipped; a null path still writes an empty path element.
	    for(FolderInfor folderInfor:folderinforlist){   	
	    	if(folderInfor==null)
	    		continue;
		    	serializer.startTag(null, "folderinfor");		
				serializer.startTag(null, "path");
				
				inforPath= folderInfor.getFolderPath();					
				if(inforPath!=null)
					serializer.text(inforPath);	
				serializer.endTag(null, "path");
				serializer.endTag(null, "folderinfor");	
	    }   					
		//最后不要忘了这句      
		serializer.endDocument(); 
		writer.flush();
		//关闭文件输出流
		writer.close();
   }

   /**
    * 写入新的report文档
    * @param requestBeanlist
    * @param uploadFile
    * @throws Exception
    */
   public static void saveReportXML(List<RequestBean> requestBeanlist,File uploadFile)throws Exception{
		//该对象用于生成xml
		XmlSerializer serializer = Xml.newSerializer();
		// Opening the stream truncates the file, so an exception mid-write leaves a partial
		// document; the finally block closes the stream either way.
		FileOutputStream writer = new FileOutputStream(uploadFile);
		try {
		//设定写那个文件并指定编码
		serializer.setOutput(writer, "UTF-8");
		//开始写xml
		serializer.startDocument("UTF-8", true);
		//report根节点
		serializer.startTag(null, "report");
	    // Each non-null bean becomes a datatype, common and info block inside report. Null text
	    // fields give empty elements, and machine is always "Android".
	    for(RequestBean requestBean:requestBeanlist){
	    	if(requestBean!=null){
	    		serializer.startTag(null, "datatype");
	    		serializer.text("secure_browser");
	    		serializer.endTag(null, "datatype");
	    		serializer.startTag(null, "common");
	    		serializer.startTag(null, "user_code");
	    		String user_code=requestBean.getUser_code();
	    		if(user_code!=null)
	    			serializer.text(user_code);
	    		serializer.endTag(null, "user_code");
	    		serializer.startTag(null, "app_name");
	    		String app_name=requestBean.getApp_name();
	    		if(app_name!=null)
	    			serializer.text(app_name);
	    		serializer.endTag(null, "app_name");
	    		serializer.startTag(null, "machine");
	    		serializer.text("Android");
	    		serializer.endTag(null, "machine");
	    		serializer.startTag(null, "machine_type");
	    		String machine_type=requestBean.getMachine_type();
	    		if(machine_type!=null)
	    			serializer.text(machine_type);
	    		serializer.endTag(null, "machine_type");
	    		serializer.startTag(null, "machine_version");
	    		String machine_version=requestBean.getMachine_version();
	    		if(machine_version!=null)
	    			serializer.text(machine_version);
	    		serializer.endTag(null, "machine_version");
	    	serializer.endTag(null, "common");
	    	//info节点
	    	serializer.startTag(null, "info");
	    	serializer.startTag(null, "action_time");
	    	String action_time=requestBean.getAction_time();
	    	if(action_time!=null)
	    		serializer.text(action_time);
	    	serializer.endTag(null, "action_time");
	    	serializer.startTag(null, "finish_time");
	    	String finish_time=requestBean.getFinish_time();
	    	if(finish_time!=null)
	    		serializer.text(finish_time);
	    	serializer.endTag(null, "finish_time");
	    	serializer.startTag(null, "url");
	    	String url=requestBean.getUrl();
	    	if(url!=null)
	    		serializer.text(url);
	    	serializer.endTag(null, "url");
	    	serializer.startTag(null, "ip_address");
	    	String ip_address=requestBean.getIp_address();
	    	if(ip_address!=null)
	    		serializer.text(ip_address);
	    	serializer.endTag(null, "ip_address");
	    	serializer.startTag(null, "action_net");
	    	serializer.text(requestBean.getAction_net()+"");
	    	serializer.endTag(null, "action_net");
	    	serializer.endTag(null, "info");
	    	}
	    }
		//report根节点关闭
		serializer.endTag(null, "report");
		//最后不要忘了这句
		serializer.endDocument();
		writer.flush();
		//关闭文件输出流
		writer.close();
		} finally {
			writer.close();
		}
   }

   /**
    * @param filepath 报告保存地址
    * @param filepathname  存储的文件名称
    * @param requestBeanlist   存储的报告内容
    */
   public static void writeReportXML(String filepath,String filepathname,List<RequestBean> requestBeanlist){	 
	   // Missing parent directories are created first; if that fails, createNewFile later throws
	   // into the catch below.
	   File uploadpath=new File(filepath);
	   if(!uploadpath.exists())
	   {
		   uploadpath.mkdirs();
	   }
	   
		//得到要解析的文件
		String uploadLogPath = filepath+filepathname;
		File uploadFile = new File(uploadLogPath);	
		
		try {
	        // An existing report keeps its content and gets one appended info block per bean; a
	        // new report is written whole by saveReportXML, including the common blocks.
	        if (uploadFile.exists())
	        {
	        	//建立document对象     
		    	DocumentBuilder builder=DocumentBuilderFactory.newInstance().newDocumentBuilder();
				//建立javaxml对象
				Document curDoc=null;
		        curDoc = builder.parse(uploadFile); 
		        
		        // Beans are appended in list order, after any info blocks already in the file.
		        for(RequestBean requestBean :requestBeanlist){
		        	addToReportXML(curDoc,requestBean);
		        }
		        // 产生一个xml写入FileOutputStream对象  
		        TransformerFactory transFactory=TransformerFactory.newInstance();      
		        Transformer transFormer=transFactory.newTransformer();      
		        //创建Doc和xml文件关联的对象      
		        DOMSource domSource=new DOMSource(curDoc);    
		        //建立FileOutputStream对象      
		        StreamResult xmlResult=new StreamResult(uploadFile);     
		        transFormer.transform(domSource, xmlResult); 
	        }else{
	        	uploadFile.createNewFile();
	        	saveReportXML(requestBeanlist,uploadFile);
	        }
		} catch (Exception e) {
	        // Any failure, including a parse error on an existing report, deletes the report file.
	        if (uploadFile.exists())
	        {
	            uploadFile.delete();
	        }
	   
	}
   }
   
 }
