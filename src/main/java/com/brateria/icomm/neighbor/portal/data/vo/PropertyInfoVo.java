package com.brateria.icomm.neighbor.portal.data.vo;

/**
 * 小区信息，以 propertyId 判断相同
 */
public class PropertyInfoVo {
    private String propertyId;
    private String name;

    public PropertyInfoVo() {
    }

    public PropertyInfoVo(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PropertyInfoVo)) {
            return false;
        }
        String other = ((PropertyInfoVo) o).propertyId;
        return propertyId == null ? other == null : propertyId.equals(other);
    }

    @Override
    public int hashCode() {
        return propertyId == null ? 0 : propertyId.hashCode();
    }
}
