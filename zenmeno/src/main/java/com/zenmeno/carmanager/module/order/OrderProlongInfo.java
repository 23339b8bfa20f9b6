/*
 * Holds the renewal check details that checkRenew parses from JSON. Gson fills each field by name,
 * so names must match the response keys, and countdownSecond defaults to 0 when absent.
 */
package com.zenmeno.carmanager.module.order;

public class OrderProlongInfo {

  public String prolongBeginTime;
  public String prolongEndTime;
  public String prolongZkydycBeginTime;
  public String prolongZkydycEndTime;
  public String prolongState;
  public String prolongCancelTime;
  public String prolongCancelDesc;
  public String prolongCostTotal;
  public int countdownSecond;
  public String tenantUserId;
  public String ownerUserId;
  public String orderNo;
  public String prolongCostLease;
  public String prolongCostServiceBase;
  public String prolongCostServiceVip;
  public String profitCost;
  public String orderAutoCountDown;
}
