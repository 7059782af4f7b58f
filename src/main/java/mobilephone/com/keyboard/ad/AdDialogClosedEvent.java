package mobilephone.com.keyboard.ad;

/**
 * 广告对话框关闭事件
 * 无字段的空类，通过事件总线告知其他组件广告对话框已关闭
 */
public class AdDialogClosedEvent {

}
