package jalvedex.com.tool;

/**
 * Global mutable state; it stays null until some caller assigns it.
 */
public class Mconfig {

	/*返回的页面*/
	public static String lastActivity;
	
}
