/*
 * Stand-in for the Alipay SDK's device-report RPC (com.alipay.tscenter), which no registry serves:
 * the result of a data report.
 */
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportResult {
}
