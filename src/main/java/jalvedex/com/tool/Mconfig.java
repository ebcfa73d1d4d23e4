package jalvedex.com.tool;

/**
 * Global mutable state; it stays null until some caller assigns it.
 */
public class Mconfig {

	/*返回的页面*/
	public static String lastActivity;

	/*接口地址与图片地址, 由系统属性 server 与 upload 指定*/
	public static String server = System.getProperty("server", "http://203.0.113.10");
	public static String upload = System.getProperty("upload", "http://203.0.113.10:36566");
	
}
