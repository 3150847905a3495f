/*
 * Prints the fixed version string 0.0.2 to standard output.
 */
package air.com.shangyou.TowerDefenceLOL.uc;

/**
 * 获取版本号
 */
public class GetVersionCode {

	public static void main(String[] args) {
		System.out.println("0.0.2");


	}

}
