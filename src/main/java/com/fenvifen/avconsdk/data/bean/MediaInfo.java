/*
 * A plain holder for one peer's media stream: node, video and audio ids, peer MCU, NAT and local
 * addresses and ports as strings, and two receive flags.
 */
package com.fenvifen.avconsdk.data.bean;

public class MediaInfo {
	
	public int tag;//标签
	public String nodeId;//端点id
	public String videoId;//视频id
	public String audioId;//音频id
	public String peerMcuIp;
	public String peerMcuPort;
	public String peerMcuId;
	public String peerNatIp;
	public String peerNatPort;
	public String peerLocalIp;
	public String peerLocalPort;
	public boolean recAudio = false;//接收音频标志
	public boolean recVideo = false;//接收视频标志
}
