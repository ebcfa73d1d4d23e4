/*
 * Carries no state; its only member is an empty no-argument constructor.
 */
package jalvedex.com.pojo;

public class ListFoodInfo {

	public ListFoodInfo(){
		
	}
}
