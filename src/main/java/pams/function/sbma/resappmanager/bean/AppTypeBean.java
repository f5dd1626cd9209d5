/*
 * Extends AppType with logo data for transfer: a Base64 logo text, its suffix, a logo path and a
 * type logo file path, each set independently; Jackson skips unknown JSON keys.
 */
package pams.function.sbma.resappmanager.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import pams.function.sbma.resappmanager.entity.AppType;

/**
 * description: 应用类型扩展字段 <br>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppTypeBean extends AppType {
    private static final long serialVersionUID = 1L;
    /**
     * Has no access modifier, so classes in this package can read and write it directly, bypassing
     * the accessors.
     */
    String base64Logo;
	private String logoSuffix;

    private String logoPath;
    
    //应用类型logo
    private String typeLogoFilePath;

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getLogoSuffix() {
		return logoSuffix;
	}

	public void setLogoSuffix(String logoSuffix) {
		this.logoSuffix = logoSuffix;
	}

	public String getBase64Logo() {
		return base64Logo;
	}

	public void setBase64Logo(String base64Logo) {
		this.base64Logo = base64Logo;
	}

	public String getTypeLogoFilePath() {
		return typeLogoFilePath;
	}

	public void setTypeLogoFilePath(String typeLogoFilePath) {
		this.typeLogoFilePath = typeLogoFilePath;
	}


}
