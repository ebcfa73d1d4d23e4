/*
 * Groups a shop name with its goods list and two delivery thresholds, both kept as unparsed
 * strings.
 */
package jalvedex.com.pojo;

import java.util.ArrayList;
import java.util.List;

public class ListCar {

	/**
	 * Leaves the goods list as an empty ArrayList and every string null.
	 */
	public ListCar(){
		
	}
	
	/**
	 * Replaces the default empty list with the given one, so a null argument leaves listGoods
	 * null.
	 */
	public ListCar(String superName, List<Goods> listGoods, String sendPrice,
			String startSend) {
		super();
		this.superName = superName;
		this.listGoods = listGoods;
		this.sendPrice = sendPrice;
		this.startSend = startSend;
	}
	//商家名字
	private String superName;
	//商品
	private List<Goods> listGoods = new ArrayList<Goods>();
	
	//起送价钱
	private String sendPrice;
	//起送多少份
	private String startSend;
	
	public String getSuperName() {
		return superName;
	}
	public void setSuperName(String superName) {
		this.superName = superName;
	}
	public List<Goods> getListGoods() {
		return listGoods;
	}
	public void setListGoods(List<Goods> listGoods) {
		this.listGoods = listGoods;
	}
	public String getSendPrice() {
		return sendPrice;
	}
	public void setSendPrice(String sendPrice) {
		this.sendPrice = sendPrice;
	}
	public String getStartSend() {
		return startSend;
	}
	public void setStartSend(String startSend) {
		this.startSend = startSend;
	}
	
}
