/*
 * Stand-in for the Alipay SDK's device-report RPC (com.alipay.tscenter), which no registry serves:
 * the request of a data report.
 */
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportRequest {
}
