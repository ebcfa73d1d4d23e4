/*
 * Pairs a fruit name with a checked flag; the one-argument constructor starts unchecked, and the
 * public fields can be changed without the setters.
 */
package jalvedex.com.pojo;

public class ListFruitKind {

	public String getFruitName() {
		return fruitName;
	}

	public void setFruitName(String fruitName) {
		this.fruitName = fruitName;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public ListFruitKind(String fruitName,boolean isCheck) {
		super();
		this.fruitName = fruitName;
		this.isCheck = isCheck;
	}

	public String fruitName;

	public boolean isCheck;
	
	public ListFruitKind(String fruitName){
		this.fruitName = fruitName;
		this.isCheck = false;
	}
	
	

}
