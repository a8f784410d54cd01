// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.analyticframework.api.pull;

/**
 * Marks a channel that AFUtils.filterOutCustomRecordChannels drops.
 */
public interface CustomRecordChannel extends RecordChannel
{
}
