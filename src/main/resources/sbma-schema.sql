-- Tables of the module (H2 in Oracle mode)
create table T_SBMA_REGIONALISM (
    CODE varchar2(32) primary key,
    NAME varchar2(128),
    PARENT_CODE varchar2(32),
    STATUS number(2),
    LAST_UPDATE_TIME number(19)
);

create table T_SBMA_BUSINESS_TYPE (
    CODE varchar2(32) primary key,
    NAME varchar2(128),
    STATUS number(2),
    LAST_UPDATE_TIME number(19)
);

create table T_SBMA_APP_RESOURCE_APPLY (
    APP_RESOURCE_APPLY_ID varchar2(64) primary key,
    APP_ID varchar2(64),
    APP_NAME varchar2(128),
    APP_REGIONALISM_CODE varchar2(32),
    APP_NETWORK_CODE varchar2(8),
    RESOURCE_ID varchar2(64),
    RESOURCE_NAME varchar2(128),
    RESOURCE_TYPE number(4),
    RESOURCE_BUSINESS_TYPE varchar2(32),
    RESOURCE_REGIONALISM_CODE varchar2(32),
    RESOURCE_NETWORK_CODE varchar2(8),
    STATUS number(2),
    CREATE_TIME number(19),
    LAST_UPDATE_TIME number(19)
);

create table T_SBMA_APP_RESOURCE (
    ID varchar2(64) primary key,
    APP_ID varchar2(64),
    APP_REGIONALISM_CODE varchar2(32),
    APP_NETWORK_CODE varchar2(8),
    RESOURCE_ID varchar2(64),
    RESOURCE_REGIONALISM_CODE varchar2(32),
    RESOURCE_NETWORK_CODE varchar2(8),
    STATUS number(2),
    CREATE_TIME number(19),
    LAST_UPDATE_TIME number(19)
);

create table T_SBMA_OPERAT_LOG (
    ID varchar2(64) primary key,
    TYPE varchar2(2),
    APP_ID varchar2(64),
    APP_NAME varchar2(128),
    APP_REGIONALISM_CODE varchar2(32),
    RES_REGIONALISM_CODE varchar2(32),
    RESOURCE_ID varchar2(64),
    RESOURCE_NAME varchar2(128),
    OPERATOR_CODE varchar2(64),
    OPERATOR_ID varchar2(64),
    OPERATOR_NAME varchar2(128),
    CREATE_TIME number(19)
);

-- Credentials of roaming persons and apps; END_TIME in epoch milliseconds
create table T_ROAM_PERSON_CREDENTIAL (
    ID varchar2(64) primary key,
    PERSON_ID varchar2(64),
    CREDENTIAL varchar2(512),
    END_TIME number(19)
);

create table T_ROAM_APP_CREDENTIAL (
    ID varchar2(64) primary key,
    APP_ID varchar2(64),
    CREDENTIAL varchar2(512),
    END_TIME number(19)
);
