/*
 * Empty base type that bounds the classes JsonVoParser may produce.
 */
package com.brateria.icomm.common.data.vo;

public class SysResVo {
}
