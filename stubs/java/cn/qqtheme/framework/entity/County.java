// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry here): a county of assets/city.json, filled by fastjson.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
