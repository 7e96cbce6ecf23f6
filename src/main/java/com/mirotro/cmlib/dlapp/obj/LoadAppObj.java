package com.mirotro.cmlib.dlapp.obj;

public class LoadAppObj {
	// 数据内容
	public String	strName;
	public String	strDownLoadUrl;
	public String	strPic;
	public String	strIcon;
	public boolean bLoadFromNet;


	public String getDownLoadUrl(){
		return strDownLoadUrl;
	}
	/**
	 * The image URL is the icon field strIcon, not strPic, which has its own accessors.
	 */
	public String getImageUrl() {
		return strIcon;
	}

	public void setImageUrl(String strImageUrl) {
		this.strIcon = strImageUrl;
	}

	/**
	 * Gets the value of strName.
	 * 
	 * @return the strName
	 */
	public String getName() {
		return strName;
	}

	/**
	 * Sets the strName.
	 * 
	 * <p>
	 * You can use getName() to get the value of strName
	 * </p>
	 * 
	 * @param strName
	 */
	public void setName(String strName) {
		this.strName = strName;
	}

    public String getStrPic() {
        return strPic;
    }

    public void setStrPic(String strPic) {
        this.strPic = strPic;
    }

}
