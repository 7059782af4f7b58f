package mobilephone.com.keyboard.ad;

/**
 * 广告关闭事件
 * 无字段的空类，作为通过事件总线传递广告关闭消息的载体
 */
public class AdClosedEvent {
}
